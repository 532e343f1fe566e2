/*
 * Extends WebModule with six optional strings: the auth, register and reset-password URLs, a
 * register message template, a title and an anonymous web view URL. readIO lets WebModule parse
 * its keys first and then tries each of its own keys separately; because readIO is final, a
 * subclass cannot change that order. Each value comes from its own getString call inside its own
 * try, so a missing key leaves only that one field unchanged while the others are still read.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class ESWebModule extends WebModule {

    private String authUrl;
    private String registerUrl;
    private String resetPwUrl;
    private String registerMessageTemplate;
    private String title;
    private String webViewAnonymousUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getRegisterMessageTemplate() {
        return registerMessageTemplate;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getResetPwUrl() {
        return resetPwUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebViewAnonymousUrl() {
        return webViewAnonymousUrl;
    }
    public ESWebModule() {

        super();
    }
    public ESWebModule(Module.ModuleType type) {
        super(type);
    }
    public  ESWebModule(JSONObject jsonObject) throws JSONException
    {
        super();
        readIO(jsonObject);
    }
    @Override
    public final void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);
        // getString throws JSONException for an absent key. The empty catch keeps the field at its
        // previous value, which is null on a new instance, and parsing moves on to the next key.
        try{
            setAuthUrl(jsonObject.getString("authUrl"));
        }catch(JSONException ex){}
        try{
            setRegisterUrl(jsonObject.getString("registerUrl"));
        }catch(JSONException ex){}
        try{
            setResetPwUrl(jsonObject.getString("resetPwUrl"));
        }catch(JSONException ex){}
        try{
            setTitle(jsonObject.getString("title"));
        }catch(JSONException ex){}
        try{
            setRegisterMessageTemplate(jsonObject.getString("registerMessageTemplate"));
        }catch(JSONException ex){}
        try{
            setWebViewAnonymousUrl(jsonObject.getString("webViewAnonymousUrl"));
        }catch(JSONException ex){}
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setRegisterMessageTemplate(String registerMessageTemplate) {
        this.registerMessageTemplate = registerMessageTemplate;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setResetPwUrl(String resetPwUrl) {
        this.resetPwUrl = resetPwUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebViewAnonymousUrl(String webViewAnonymousUrl) {
        this.webViewAnonymousUrl = webViewAnonymousUrl;
    }
}
