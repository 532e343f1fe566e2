/*
 * Android's CREATOR for LinkedHashMapParcel, rebuilding instances from a Parcel and creating typed
 * arrays for them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkedHashMapParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LinkedHashMapParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LinkedHashMapParcel[i];
    }
}
