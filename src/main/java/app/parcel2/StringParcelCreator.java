/*
 * Rebuilds a StringParcel by reading one string, the counterpart of StringParcel.writeToParcel, so
 * the two must stay in step.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        StringParcel stringParcel = new StringParcel();
        stringParcel.value = parcel.readString();
        return stringParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringParcel[i];
    }
}
