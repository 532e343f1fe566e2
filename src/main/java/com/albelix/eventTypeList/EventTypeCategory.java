/*
 * Value pair of id and name built from a JSON object. The fields are protected so
 * EventTypeCategory$$Parcelable in this package can set them.
 */
package com.albelix.eventTypeList;

import org.json.JSONObject;

/**
 * The category of an event type, read from the event's "category" object.
 */
public class EventTypeCategory {

    protected String id;
    protected String name;

    public EventTypeCategory() {
    }

    public EventTypeCategory(JSONObject details) {
        this.id = details.optString("id", null);
        this.name = details.optString("name", null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
