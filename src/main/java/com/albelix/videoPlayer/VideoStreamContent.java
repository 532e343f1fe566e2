/*
 * Plain holder for six string attributes of a video stream: id, video URL, title, description,
 * message and fallback image URL. They are filled through the setters, the all-fields constructor,
 * or a JSON object.
 */
package com.albelix.videoPlayer;

import org.json.JSONObject;

public class VideoStreamContent {
    /**
     * The fields are private but are read and written by name through reflection in
     * VideoStreamContent$$Parcelable, so renaming one breaks parcelling.
     */
    private String id;
    private String videoUrl;
    private String title;
    private String description;
    private String message;
    private String fallbackImageUrl;

    /**
     * Needed by VideoStreamContent$$Parcelable.read, which builds an empty instance before setting
     * its fields.
     */
    public VideoStreamContent() {}

    public String getDescription() {
        return description;
    }
    public String getFallbackImageUrl() {
        return fallbackImageUrl;
    }
    public String getId() {
        return id;
    }
    public String getMessage() {
        return message;
    }
    public String getTitle() {
        return title;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setFallbackImageUrl(String fallbackImageUrl) {
        this.fallbackImageUrl = fallbackImageUrl;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Arguments are matched by position, and this order differs from the JSON and parcel field
     * orders.
     */
    public VideoStreamContent(String id, String videoUrl, String title, String description, String message, String fallbackImageUrl) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.title = title;
        this.description = description;
        this.message = message;
        this.fallbackImageUrl = fallbackImageUrl;
    }


    /**
     * Each key is read in its own try block, so a missing key leaves only that field null while
     * the others are still set. A null streamJson leaves every field null, because each
     * NullPointerException is caught too.
     */
    public VideoStreamContent(JSONObject streamJson) {
        try { this.setId(streamJson.getString("id")); } catch (Exception e) {}
        try { this.setTitle(streamJson.getString("title")); } catch (Exception e) {}
        try { this.setVideoUrl(streamJson.getString("videoUrl")); } catch (Exception e) {}
        try { this.setFallbackImageUrl(streamJson.getString("fallbackImageUrl")); } catch (Exception e) {}
        try { this.setMessage(streamJson.getString("message")); } catch (Exception e) {}
        try { this.setDescription(streamJson.getString("description")); } catch (Exception e) {}
    }

}
