/*
 * Base Parcelable entity holding an id, a name and flag fields. writeToParcel writes id, name,
 * enabled and locked in that order, and the Parcel constructor reads them back in the same order.
 */
package com.albelix.gsActivity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Base class for named entity
 */

public class NamedItem implements Parcelable {

    public String id;
    public String name;
    public boolean enabled=false;
    public boolean locked=false;
    public boolean pinned=false;

    public NamedItem(){
        new ArrayList<>();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, or the reads shift onto the wrong
        // values.
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Each boolean takes one byte; the constructor reads any non-zero byte as true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
    }

    public NamedItem(Parcel in) {
        new ArrayList<>();
        this.id = in.readString();
        this.name = in.readString();
        this.enabled = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    /**
     * Android looks this field up by name to rebuild NamedItem instances.
     */
    public static final Creator CREATOR = new Creator() {
        public NamedItem createFromParcel(Parcel source) {
            return new NamedItem(source);
        }

        public NamedItem[] newArray(int size) {
            return new NamedItem[size];
        }
    };
}
