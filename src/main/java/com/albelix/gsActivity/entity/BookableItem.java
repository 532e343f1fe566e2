/*
 * A bookable item that is read from JSON and passed between screens as a Parcelable. The JSON
 * constructor fills id and name. The Parcel constructor and writeToParcel move id, name and
 * allItems in one fixed order. CREATOR lets Intent extras rebuild the item.
 */
package com.albelix.gsActivity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A bookable resource of a GS activity (a court, lane or room). The synthetic "all items" entry
 * has no id and allItems set. slots holds the item's slots of one day by start minute ("870" for
 * 14:30); they are not parcelled.
 */
public class BookableItem implements Parcelable {
    public static final Parcelable.Creator<BookableItem> CREATOR = new Parcelable.Creator<BookableItem>() {
        @Override
        public BookableItem createFromParcel(Parcel in) {
            return new BookableItem(in);
        }

        @Override
        public BookableItem[] newArray(int size) {
            return new BookableItem[size];
        }
    };

    public String id;
    public String name;
    public boolean allItems = false;
    /**
     * Keeps insertion order; an item rebuilt from a Parcel starts with this map empty.
     */
    public final LinkedHashMap<String, GSSlot> slots = new LinkedHashMap<String, GSSlot>();

    public BookableItem() {
    }

    /** Reads "id" and the display name "n"; a missing key leaves its field null. */
    public BookableItem(JSONObject jsonObject) {
        try {
            // getString throws for a missing key, and the empty catch leaves the field null. Each
            // key has its own try, so a missing id does not stop the name from being read.
            this.id = jsonObject.getString("id");
        } catch (JSONException e) {
        }
        try {
            this.name = jsonObject.getString("n");
        } catch (JSONException e) {
        }
    }

    protected BookableItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.allItems = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(allItems ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
