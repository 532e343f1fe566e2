/*
 * Carries settings as a single JSON string through a Parcel. The parcel constructor reads exactly
 * the one string that writeToParcel writes, so the two must change together.
 */
package com.albelix.myfitapplib.model.gs;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.module.ParcelCreatorDispatcher;

/**
 * The GS booking settings of the home screen ("gsConfig"), kept as their JSON text so they can
 * travel between screens in a Parcel.
 */
public class GSParcelableInfo implements Parcelable {

    /**
     * Android uses this creator to rebuild instances when reading them from a parcel.
     */
    public static final Parcelable.Creator<GSParcelableInfo> CREATOR = new ParcelCreatorDispatcher(4);

    public String settingsJson;

    public GSParcelableInfo(String settingsJson) {
        this.settingsJson = settingsJson;
    }

    public GSParcelableInfo(Parcel parcel) {
        this.settingsJson = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, and readString in the parcel constructor gives it back as
        // null.
        parcel.writeString(settingsJson);
    }
}
