/*
 * Holds a module's web-view settings on top of the shared Module fields: the page URL, the URLs
 * and parameters for injected JavaScript and CSS, an SSO template, and whether the bottom bar may
 * show. readIO fills these from JSON and keeps the object-valued parameters and the template as
 * JSON text. The parsing accessors turn that text back into a JSONObject on each call, falling
 * back to null or to an empty object when the text is absent or malformed. The text form is also
 * what the parcel wrapper writes and reads.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class WebModule extends Module {

    private String injectCssParamsString;
    private String injectJsParamsString;
    private String injectJsUrl;
    private String injectCssUrl;
    private String ssoTemplateString;
    private String webViewUrl;

    /**
     * Defaults to false, both here and when the JSON lacks the key.
     */
    private boolean webViewAllowBottomBar = false;

    public WebModule() {
    }

    /**
     * Fills every field through readIO, including those Module.readIO reads; a JSONException
     * thrown while reading propagates to the caller.
     */
    public WebModule(JSONObject inJSON) throws JSONException {
        readIO(inJSON);
    }

    public WebModule(Module.ModuleType type) {
        super(type);
    }

    public String getInjectCssParamsString() {
        return injectCssParamsString;
    }

    public String getInjectCssUrl() {
        return injectCssUrl;
    }

    public String getInjectJsParamsString() {
        return injectJsParamsString;
    }

    public String getInjectJsUrl() {
        return injectJsUrl;
    }

    /**
     * Parses the stored text on every call, so each caller gets a new JSONObject; it returns null
     * both when no template is set and when the text is not valid JSON.
     */
    public JSONObject getSSOTemplate() {
        if (ssoTemplateString == null) return null;
        try {
            return new JSONObject(ssoTemplateString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSsoTemplateString() {
        return ssoTemplateString;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    /**
     * Unlike getSSOTemplate, a missing or unparsable value yields an empty JSONObject instead of
     * null, so callers can use the result without a null check.
     */
    public JSONObject injectCssParams() {
        if (injectCssParamsString == null) return new JSONObject();
        try {
            return new JSONObject(injectCssParamsString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public JSONObject injectJsParams() {
        if (injectJsParamsString == null) return new JSONObject();
        try {
            return new JSONObject(injectJsParamsString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONObject();
    }

    public boolean isWebViewAllowBottomBar() {
        return webViewAllowBottomBar;
    }

    @Override
    public void readIO(JSONObject inJSON) throws JSONException {
        super.readIO(inJSON);

        // Missing URL keys give an empty string instead of null, so after readIO these three
        // fields differ from a fresh instance, where they start as null.
        webViewUrl = inJSON.optString("webViewUrl", "");
        injectJsUrl = inJSON.optString("injectJsUrl", "");
        injectCssUrl = inJSON.optString("injectCssUrl", "");
        webViewAllowBottomBar = inJSON.optBoolean("webViewAllowBottomBar", false);

        // Object-valued entries are kept as their toString text; when the key is missing or does
        // not hold an object, the field keeps its earlier value, which is null on a new instance.
        JSONObject ssoJSON = inJSON.optJSONObject("sso_template");
        if (ssoJSON != null) {
            setSsoTemplateString(ssoJSON.toString());
        }

        JSONObject jsParams = inJSON.optJSONObject("injectJsParams");
        if (jsParams != null) {
            injectJsParamsString = jsParams.toString();
        }

        JSONObject cssParams = inJSON.optJSONObject("injectCssParams");
        if (cssParams != null) {
            injectCssParamsString = cssParams.toString();
        }
    }

    public void setInjectCssParamsString(String injectCssParamsString) {
        this.injectCssParamsString = injectCssParamsString;
    }

    public void setInjectCssUrl(String injectCssUrl) {
        this.injectCssUrl = injectCssUrl;
    }

    public void setInjectJsParamsString(String injectJsParamsString) {
        this.injectJsParamsString = injectJsParamsString;
    }

    public void setInjectJsUrl(String injectJsUrl) {
        this.injectJsUrl = injectJsUrl;
    }

    public void setSsoTemplateString(String ssoTemplateString) {
        this.ssoTemplateString = ssoTemplateString;
    }

    public void setWebViewAllowBottomBar(boolean webViewAllowBottomBar) {
        this.webViewAllowBottomBar = webViewAllowBottomBar;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
