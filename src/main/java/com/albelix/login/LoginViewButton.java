/*
 * Holds a login-screen button's label, URL and LoginMode, built empty or from a JSON object. Each
 * JSON key is read in its own try block, so a missing key leaves only that field at its default.
 */
package com.albelix.login;

import app.login.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewButton {
    private String label;
    private String url;
    /**
     * LINK is kept unless the JSON type matches one of the two strings handled below.
     */
    private LoginMode type = LoginMode.LINK;

    public LoginViewButton() {
    }

    public LoginViewButton(JSONObject json){
        try {
            setLabel(json.getString("label"));
        } catch (JSONException e) {}
        try {
            setUrl(json.getString("url"));
        } catch (JSONException e) {}
        try {
            String str = json.getString("type");
            // The match is exact: "REGISTER" gives REGISTER and "OAUTH_LINK" gives OAUTH. Any
            // other value, such as "register", leaves LINK.
            if(str.equals("REGISTER")){
                setType(LoginMode.REGISTER);
            } else if(str.equals("OAUTH_LINK")){
                setType(LoginMode.OAUTH);
            }
        } catch (JSONException e) {}
    }

    public String getLabel() {
        return label;
    }

    public LoginMode getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(LoginMode type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
