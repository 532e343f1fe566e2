/*
 * Integer-valued preference with its own row layout that keeps the current value in selectedValue.
 * The value is stored as an int in the preference store when the preference is persistent;
 * otherwise it survives recreation through SavedState.
 */
package com.albelix.myfitapplib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.preference.Preference;

import com.albelix.abbeycroftleisure.R;

public class ClickPreference extends Preference {

    public int selectedValue;


    public ClickPreference(final Context ctxt, final AttributeSet attrs) {
        super(ctxt, attrs);
        setLayoutResource(R.layout.preference_click);
    }


    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return(a.getInteger(index, 0));
    }
    @Override
    public final void onRestoreInstanceState(Parcelable p) {
        // An exact class match is required; any other parcel, a subclass of SavedState included,
        // goes straight to the superclass.
        if (!p.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(p);
            return;
        }

        SavedState state = (SavedState) p;
        super.onRestoreInstanceState(state.getSuperState());

        selectedValue = state.value;
        notifyChanged();
    }
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState=super.onSaveInstanceState();

        // A persistent preference already keeps its value in storage, so only the superclass state
        // is returned.
        if (isPersistent()) {
            return(superState);
        }

        SavedState state = new SavedState();

        state.value = selectedValue;

        return(state);
    }


    @Override
    public final void onSetInitialValue(boolean restoreValue, Object newValue)
    {
        // When restoring, the persisted int is read with the current selectedValue, 0 on a new
        // object, as the fallback.
        if (restoreValue) {
            selectedValue = getPersistedInt(selectedValue);
        }
        else{
            selectedValue = (Integer) newValue;
            persistInt(selectedValue);

        }
    }
    public static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new ClickPreferenceCreator();

        public int value;

        public SavedState(Parcel source) {
            super(source);

            // The value is read after the superclass data, in the same order writeToParcel writes
            // it.
            value = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(value);
        }

        public SavedState() {
            super(AbsSavedState.EMPTY_STATE);
        }
    }
}
