/*
 * Describes a playable video link parsed from JSON: ids, type, label, web and app URLs, a store
 * URL, a message, and how the web URL should open. isSupport decides whether the content can be
 * opened and may fill in a default open type as it does so. getEventJson builds a smaller JSON
 * copy holding six of the fields. The no-argument constructor lets the Parcelable wrapper create
 * an empty instance before filling its fields.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoContent {
    private String id;
    private String videoType;
    private String contentId;
    private String linkLabel;
    private String webUrl;
    private String webUrlOpenType;
     private String appUrlAndroid;
    private String message;
    private String playStoreURL;

    /**
     * Recognised webUrlOpenType values that isSupport checks against.
     */
    public static String OPEN_TYPE_EXTERNAL_BROWSER = "EXTERNAL_BROWSER";
    public static String OPEN_TYPE_NATIVE_PLAYER = "NATIVE_PLAYER";
    public static String OPEN_TYPE_SECURE_WEB_VIEW = "SECURE_WEB_VIEW";
    public static String OPEN_TYPE_WEB_VIEW = "WEB_VIEW";



    public String getAppUrlAndroid() {
        return appUrlAndroid;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Only id, videoType, contentId, linkLabel, webUrl and webUrlOpenType are copied. org.json's
     * put with a null value removes the key, so unset fields are simply absent. The catches only
     * guard put's checked exception.
     */
    public JSONObject getEventJson() {
        JSONObject eventJson = new JSONObject();

        try {
            eventJson.put("id",id);
        } catch (JSONException e) {
        }

        try {
            eventJson.put("videoType",videoType);
        } catch (JSONException e) {
        }
        try {
            eventJson.put("contentId",contentId);
        } catch (JSONException e) {
        }
        try {
            eventJson.put("linkLabel",linkLabel);
        } catch (JSONException e) {
        }
        try {
            eventJson.put("webUrl",webUrl);
        } catch (JSONException e) {
        }
        try {
            eventJson.put("webUrlOpenType",webUrlOpenType);
        } catch (JSONException e) {
        }

        return eventJson;
    }

    public String getId() {
        return id;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayStoreURL() {
        return playStoreURL;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebUrlOpenType() {
        return webUrlOpenType;
    }


    /**
     * A recognised open type returns true unchanged. Otherwise a present webUrl makes it true and
     * overwrites webUrlOpenType with WEB_VIEW, so an unknown type such as "POPUP" becomes
     * WEB_VIEW. With neither, it returns false. Calling it therefore changes what
     * getWebUrlOpenType and getEventJson report.
     */
    public boolean isSupport(){
        if(this.webUrlOpenType != null && (this.webUrlOpenType.equals(OPEN_TYPE_WEB_VIEW) || this.webUrlOpenType.equals(OPEN_TYPE_SECURE_WEB_VIEW) || this.webUrlOpenType.equals(OPEN_TYPE_EXTERNAL_BROWSER) || this.webUrlOpenType.equals(OPEN_TYPE_NATIVE_PLAYER)))
            return true;
        else if(this.webUrl != null) {
            this.webUrlOpenType = OPEN_TYPE_WEB_VIEW;
            return true;
        }

        return false;
    }

    /**
     * Each key is read separately. A missing id or videoType logs a stack trace, while the other
     * keys are skipped silently. In every case the field keeps its previous value, which is null
     * on a new object.
     */
    public void readIO(JSONObject _jsonObject){
        try {
            this.id = _jsonObject.getString("id");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        try {
            this.videoType =  _jsonObject.getString("videoType");
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        try {
            this.contentId =  _jsonObject.getString("contentId");
        }
        catch (Exception e){
        }

        try {
            this.linkLabel =  _jsonObject.getString("linkLabel");
        }
        catch (Exception e){
        }

        try {
            this.webUrl =  _jsonObject.getString("webUrl");
        }
        catch (Exception e){
        }

        try {
            this.webUrlOpenType =  _jsonObject.getString("webUrlOpenType");
        }
        catch (Exception e){
        }

        try {
            this.appUrlAndroid = _jsonObject.getString("appUrlAndroid");

        }
        catch (Exception e){

        }
        try {
            this.message = _jsonObject.getString("message");
        }
        catch (Exception e){
        }
        try {
            this.playStoreURL = _jsonObject.getString("playStoreURL");
        }
        catch (Exception e){
        }

    }

    public VideoContent(){};
    /**
     * Fills the fields through readIO, so any missing keys leave their fields null.
     */
    public VideoContent(JSONObject _jsonObject) {
        readIO(_jsonObject);
    }

    public void setAppUrlAndroid(String appUrlAndroid) {
        this.appUrlAndroid = appUrlAndroid;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlayStoreURL(String playStoreURL) {
        this.playStoreURL = playStoreURL;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setWebUrlOpenType(String webUrlOpenType) {
        this.webUrlOpenType = webUrlOpenType;
    }
}
