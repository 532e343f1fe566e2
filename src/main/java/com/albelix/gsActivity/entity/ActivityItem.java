/*
 * Builds a named activity entry from JSON, from a parcel through the parent class, or empty;
 * CREATOR lets Android rebuild it from a Parcel.
 */
package com.albelix.gsActivity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ActivityItem extends NamedItem {

    public ActivityItem(JSONObject json) {
        // optString does not throw when a key is absent, unlike getString.
        id =  json.optString("id");
        name =  json.optString("n");
    }
    public ActivityItem(Parcel in) {
        super(in);
    }
    public ActivityItem() {
    }
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ActivityItem createFromParcel(Parcel source) {
            return new ActivityItem(source);
        }

        public ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };
}
