/*
 * A mutable holder for a site's name, id, time zone and two UI flags. BLSlot reads its time zone
 * when it formats slot times.
 */
package com.albelix.blClass.model;

import java.util.TimeZone;

public class BLSite
{

    public String name;
    public boolean isExpand;
    public boolean isSelected;
    public String id;
    public TimeZone timeZone;

    public BLSite() {
        isExpand = false;
        isSelected = false;
        // The time zone defaults to the device zone, so getTimeZone stays non-null unless
        // setTimeZone is given null. Both flags start false.
        timeZone = TimeZone.getDefault();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
