package com.albelix.myfitapplib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;

import androidx.preference.Preference;

import com.albelix.abbeycroftleisure.R;

/**
 * Preference that keeps an integer value and preserves it across state save and restore.
 */
public class ClickPreference extends Preference {

    public int selectedValue;


    public ClickPreference(final Context ctxt, final AttributeSet attrs) {
        super(ctxt, attrs);
        this.Q = R.layout.preference_click;
    }


    @Override
    public final Object p(TypedArray a, int index) {
        return(a.getInteger(index, 0));
    }
    @Override
    public final void q(Parcelable p) {
        // State this class did not write goes unchanged to the superclass.
        if (!p.getClass().equals(SavedState.class)) {
            super.q(p);
            return;
        }

        SavedState state = (SavedState) p;
        super.q(state.getSuperState());

        selectedValue = state.value;
        i();
    }
    @Override
    public final Parcelable r() {
        Parcelable superState=super.r();

        // When the superclass reports no custom state is needed, its state is returned without
        // wrapping.
        if (C) {
            return(superState);
        }

        SavedState state = new SavedState();

        state.value = selectedValue;

        return(state);
    }


    @Override
    public final void t(Object newValue, boolean restoreValue)
    {
        // On restore the persisted value is read, with the current selection as the default.
        if (restoreValue) {
            selectedValue = e(selectedValue);
        }
        else{
            selectedValue = (Integer) newValue;
            v(selectedValue);

        }
    }
    /**
     * Parcels the selected value after the superclass state; reading must follow the same order.
     */
    public static class SavedState extends Preference.a_2 {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new ClickPreferenceCreator();

        public int value;

        public SavedState(Parcel source) {
            super(source);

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
