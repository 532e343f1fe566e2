/*
 * Reads a day's weekday number, title and link from JSON; a missing or mistyped key, "dow"
 * included, leaves every later field unset.
 */
package com.albelix.courses;

import org.json.JSONObject;

public final class CourseDay {
    public int dowInt;
    public String title;
    public String url;

    public CourseDay(JSONObject json) {
        try {
            json.getString("dow");
            this.dowInt = json.getInt("dowInt");
            this.title = json.getString("title");
            this.url = json.getString("url");
        } catch(Exception exception) {
        }

    }
}
