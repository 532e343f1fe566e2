/*
 * Holds one legend group. LegendActivitySection$$Parcelable reads and sets its public fields
 * directly, and reaches the private id and hasActivities fields by reflection.
 */
package com.albelix.legend.modal;

import java.util.ArrayList;

/**
 * A group heading in the Legend activity lists (a site or an activity type): its id and name, the
 * items filed under it, and its filter and expansion state.
 */
public class LegendActivitySection {
    private String id;
    public String name;
    private boolean hasActivities = false;
    /**
     * Starts as an empty list; reading a parcel with a negative count can leave it null.
     */
    public ArrayList<LegendScheduleItem> activities = new ArrayList<>();
    public boolean canShow = false;
    public boolean isExpanded = false;

    public LegendActivitySection() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
