/*
 * Module for a list of event types. Its readIO parses layout choices, a filter object and a
 * default layout from JSON after Module's own parsing. Each optional part sits in its own try
 * block, so a missing or malformed entry leaves that field at its prior value and parsing moves on
 * to the next part. The class keeps its own timezone and filters fields, which hide Module's
 * fields of the same names, and getFilters and setFilters are overridden to use the subclass copy.
 */
package com.albelix.module;

import com.albelix.eventTypeList.EventTypeViewMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTypeModule extends Module {
    public String timezone = null;
    public EventTypeViewMode defaultLayout;
    /**
     * Starts as an empty string and holds the JSON text of the "filter" object once readIO finds
     * one.
     */
    private String filters = "";
    /**
     * Starts empty, not null, and readIO appends to it, so calling readIO twice on one instance
     * lists each layout twice.
     */
    public List<EventTypeViewMode> supportedLayoutOptions = new ArrayList<>();

    public EventTypeModule(JSONObject data) throws JSONException {
        this.readIO(data);
    }

    public EventTypeModule() {
    }

    @Override
    public String getFilters() {
        return this.filters;
    }

    @Override
    public void setFilters(String filters) {
        this.filters = filters;
    }

    @Override
    public void readIO(JSONObject data) throws JSONException {
        super.readIO(data);

        try {
            // A missing "layouts" array leaves the list empty. An unknown layout name makes
            // valueOf throw IllegalArgumentException, and that layout is skipped.
            JSONArray layouts = data.getJSONArray("layouts");
            for (int i = 0; i < layouts.length(); i++) {
                try {
                    this.supportedLayoutOptions.add(EventTypeViewMode.valueOf(layouts.getString(i)));
                } catch (IllegalArgumentException ignore) {
                }
            }
        } catch (JSONException ignore) {
        }

        try {
            JSONObject filter = data.getJSONObject("filter");
            // The whole filter object is stored as JSON text through the overridden setter, so it
            // lands in this class's filters field, not Module's.
            this.setFilters(filter.toString());
            try {
                // An absent timezone makes getString throw; the catch prints the stack trace,
                // timezone keeps its prior value, and the filter text above stays stored.
                if (filter.getString("timezone") != null) {
                    this.timezone = filter.getString("timezone");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException | NullPointerException ignored) {
        }

        try {
            // A defaultLayout given as the text "null" is skipped before valueOf. A name with no
            // matching constant throws IllegalArgumentException, which is ignored, so
            // defaultLayout stays as it was.
            if (data.getString("defaultLayout") != null && !data.getString("defaultLayout").equals("null"))
                this.defaultLayout = EventTypeViewMode.valueOf(data.getString("defaultLayout"));
        } catch (JSONException | IllegalArgumentException ignored) {


        }
    }
}
