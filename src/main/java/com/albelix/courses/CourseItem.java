/*
 * Plain holder of one course's strings and day number. The JSON constructor fills it from an
 * entry, and CourseItem$$Parcelable fills it field by field through the no-argument constructor.
 */
package com.albelix.courses;

import org.json.JSONObject;

import java.io.IOException;

/**
 * One course of the weekly course list, read from an entry of the "courseItemJSONDTOList" array.
 */
public final class CourseItem {
    public String name;
    public String shortDesc;
    public String startTime;
    public String duration;
    public String location;
    public String categories;
    // 1 is Monday through 7; 0 is Sunday.
    public int dowInt;

    public CourseItem() {
    }

    /**
     * Absent keys leave the field empty; a missing day gives 0.
     */
    public CourseItem(JSONObject json) throws IOException {
        // With a null fallback, optString leaves absent keys null. A key holding JSON null yields
        // the text "null" instead, which the details screen filters out.
        this.name = json.optString("name", null);
        this.shortDesc = json.optString("shortDesc", null);
        this.startTime = json.optString("startTime", null);
        this.duration = json.optString("duration", null);
        this.location = json.optString("location", null);
        this.categories = json.optString("categories", null);
        this.dowInt = json.optInt("dowInt");
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }
}
