/*
 * Holds one deep link's targets as strings: the app, web and deep-link URLs, a reference URL, the
 * source JSON, and params and eligibility as JSON text, plus the clearTop and isLicenceCheck
 * flags. An instance is built empty, from an app URL, or from a JSON object whose keys are each
 * read on their own, so a missing key leaves its default. getAppLinkToParse gives the app URL a
 * scheme when it has none.
 */
package com.albelix.splash;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInfo {
    public static int DEEP_LINK_TYPE_CLASS = 4;
    public static int DEEP_LINK_TYPE_ACTIVITY = 5;
    private String appUrl = null;
    private String deepLinkUrl = null;
    private String webUrl = null;
    /**
     * Unlike the other URLs this starts as an empty string, so getReferenceUrl returns "" rather
     * than null until a "url" key or the setter fills it.
     */
    private String referenceUrl = "";
    private String referenceJSON;
    private String params;
    private String eligibility;
    /**
     * A boxed Boolean, so it can also be null; the parcel format encodes that case with a marker.
     */
    public Boolean clearTop = false;
    public static final String PARCEL_KEY = "DeepLinkInfo_PARCEL_KEY";
    public boolean isLicenceCheck = false;

    public DeepLinkInfo() {
    }

    public String getAppLinkToParse() {
        if (appUrl == null) {
            return null;
        }
        Uri u = Uri.parse(appUrl);
        String scheme = u.getScheme();
        if (scheme == null) {
            u = Uri.parse("http://" + appUrl);
        }
        return u.toString();
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getEligibility() {
        return eligibility;
    }

    public String getParams() {
        return params;
    }

    public String getReferenceJSON() {
        return referenceJSON;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setReferenceJSON(String referenceJSON) {
        this.referenceJSON = referenceJSON;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public DeepLinkInfo(String appURL) {
        this.appUrl = appURL;
    }

    public DeepLinkInfo(JSONObject reference) {
        setReferenceJSON(reference.toString());
        try {
            appUrl = "mfamyfitapp://" + reference.getString("appUrl");
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            deepLinkUrl = reference.getString("url");
        } catch (JSONException e) {

        }

        try {
            webUrl = reference.getString("webUrl");
        } catch (JSONException e) {

        }
        try {
            // If "url" is missing, the first getString throws and neither setter runs, so
            // referenceUrl keeps its "" default.
            setDeepLinkUrl(reference.getString("url"));
            setReferenceUrl(reference.getString("url"));
        } catch (JSONException e) {
        }
        try {
            setParams(reference.getJSONObject("params").toString());
        } catch (JSONException e) {
        }
        try {
            setEligibility(reference.getJSONObject("eligibility").toString());
        } catch (JSONException e) {
        }

    }

}
