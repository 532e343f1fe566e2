/*
 * Holds one event type as plain fields, filled either from a JSON object or directly by
 * Event$$Parcelable, which reads and writes the fields without the setters. The JSON constructor
 * reads each key in its own try block, so a missing or mistyped key leaves that field at its
 * default and does not stop the other keys. The CSS base URL and default CSS URL are not read from
 * the event JSON; EventTypesRequest sets them from the response config, and getCssPath combines
 * them.
 */
package com.albelix.eventTypeList;

import androidx.compose.material3.v6_2;

import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import org.json.JSONObject;

public class Event {

    /**
     * Intent extra key under which the detail activity looks for the wrapped event.
     */
    public static final String PARCEL_KEY = "News_PARCEL_KEY";

    protected EventTypeCategory category;
    protected String color;
    protected String defaultCssUrl;
    protected String eventSource;
    protected String eventTypeDetailUrl;
    /**
     * No getter, setter or JSON key in this class touches it, so it stays null unless
     * Event$$Parcelable reads a non-null value into it.
     */
    Boolean featuredImageAuto;
    /**
     * Starts false, so a JSON object without a boolean isShowFavourite leaves it false rather than
     * null.
     */
    protected Boolean isShowFavourite = false;
    protected String id;
    protected String image;
    protected String longDescription;
    protected String name;
    protected String shortDescription;
    protected String cssBaseUrl;
    /**
     * Starts empty, so getEventTypeUrl returns "" instead of null when links.events.href is
     * absent.
     */
    protected String eventTypeUrl = "";


    public Event() {
    }

    public EventTypeCategory getCategory() {
        return category;
    }
    public String getColor() {
        return color;
    }

    public String getDefaultCssUrl() {
        return this.defaultCssUrl;
    }

    public String getEventBaseUrl() {
        return cssBaseUrl;
    }


    /**
     * Returns null unless a default CSS URL has been set; the base URL is passed as it stands,
     * even when null.
     */
    public String getCssPath() {
        String cssPath = null;

        if (getDefaultCssUrl()!= null) {
            cssPath =  v6_2.D(getEventBaseUrl(),getDefaultCssUrl());
        }
        return cssPath;
    }

    public String getEventTypeDetailUrl() {
        return eventTypeDetailUrl;
    }

    public String getEventSource() {
        return eventSource;
    }

    public String getEventTypeUrl() {
        return eventTypeUrl;
    }
    public String getId() {
        return id;
    }
    public String getImage() {
        return image;
    }
    public String getLongDescription() {
        return longDescription;
    }
    public String getName() {
        return name;
    }
    public String getShortDescription() {
        return shortDescription;
    }

    public Boolean getShowFavourite() {
        return isShowFavourite;
    }


    public void setCategory(EventTypeCategory category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDefaultCssUrl(String url) {
         this.defaultCssUrl = url;
    }

    public void setEventBaseUrl(String url) {
         this.cssBaseUrl = url;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public void setEventTypeDetailUrl(String eventTypeDetailUrl) {
        this.eventTypeDetailUrl = eventTypeDetailUrl;
    }

    public void setEventTypeUrl(String eventTypeUrl) {
        this.eventTypeUrl = eventTypeUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
    public void setShowFavourite(Boolean showFavourite) {
        isShowFavourite = showFavourite;
    }

    /**
     * Any key that throws is skipped; only a failing category prints a stack trace.
     */
    public Event(JSONObject object) {
        try {
            this.setId(object.getString("id"));
        } catch (Exception ignored) {

        }

        try {
            // org.json's getJSONObject throws when the key is missing, so the catch, not the null
            // checks, is what handles an absent links or events object.
            JSONObject links = object.getJSONObject("links");
            if (links != null) {
                JSONObject eventType = links.getJSONObject("events");
                if (eventType != null) {
                    this.setEventTypeUrl(eventType.getString("href"));
                }
            }
        } catch (Exception ignored) {

        }


        try {
            // "self" is read from the top level of the object, not from inside "links".
            JSONObject selfObject = object.getJSONObject("self");
            if (selfObject != null ) {
                this.setEventTypeDetailUrl(selfObject.getString("href"));
            }
        } catch (Exception ignored) {

        }


        try {
            // org.json's getBoolean also accepts the strings "true" and "false"; any other value
            // throws and keeps the default.
            this.setShowFavourite(object.getBoolean("isShowFavourite"));
        } catch (Exception ignored) {

        }

        try {
            this.setName(object.getString("name"));
        } catch (Exception ignored) {

        }

        try {
            this.setShortDescription(object.getString("shortDescription"));
        } catch (Exception ignored) {

        }
        try {
            this.setImage(object.getString("image"));
        } catch (Exception ignored) {

        }

        try {
            this.setLongDescription(object.getString("longDescription"));
        } catch (Exception ignored) {

        }

        try {
            this.setEventSource(object.getString("eventSource"));
        } catch (Exception ignored) {

        }
        try {
            this.setColor(object.getString("color"));
        } catch (Exception ignored) {

        }
        try {
            // If EventTypeCategory fails on the details, category stays null.
            JSONObject details = object.getJSONObject("category");
            if (details != null) {
                  category = new EventTypeCategory(details);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        Preferences.getServerUrl(App.instance);
    }


}
