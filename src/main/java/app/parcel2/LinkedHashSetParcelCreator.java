/*
 * Android's CREATOR for LinkedHashSetParcel: rebuilds one from a Parcel and allocates typed arrays
 * of it.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkedHashSetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LinkedHashSetParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LinkedHashSetParcel[i];
    }
}
