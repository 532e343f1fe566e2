/*
 * Site section built from JSON, holding an id and a name through its superclass plus its own time
 * zone.
 */
package com.albelix.legend.modal;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Site starts with the "Europe/London" time zone unless the JSON supplies another.
 */
public class Site extends LegendActivitySection  {

    private TimeZone timeZone = TimeZone.getTimeZone("Europe/London");

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * No-argument form used by Site$$Parcelable.read, which then sets every field.
     */
    public Site(){}

    public Site(JSONObject dict) {
            try {
                setId(dict.getString("identifier"));
            } catch (JSONException e) {

            }

            try {
                setName(dict.getString("name"));
            } catch (JSONException e) {

            }

            try {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a bad value
                // replaces the default rather than failing.
                this.timeZone = TimeZone.getTimeZone(dict.getString("timeZone"));
            } catch (JSONException e) {

            }

    }
}
