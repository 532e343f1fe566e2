/*
 * Lets Android rebuild ClickPreference.SavedState objects, and arrays of them, when a saved parcel
 * is read back.
 */
package com.albelix.myfitapplib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of ClickPreference.SavedState: rebuilds the saved selection from its parcel.
 */
public final class ClickPreferenceCreator implements Parcelable.Creator<ClickPreference.SavedState> {

    @Override
    public ClickPreference.SavedState createFromParcel(Parcel source) {
        // The SavedState constructor reads the fields from source in the order they were written.
        return new ClickPreference.SavedState(source);
    }

    @Override
    public ClickPreference.SavedState[] newArray(int size) {
        // Returns an array of size null slots for the parcel reader to fill.
        return new ClickPreference.SavedState[size];
    }
}
