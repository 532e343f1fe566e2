/*
 * Android's CREATOR for SortedMapParcel, rebuilding it from a Parcel and allocating typed arrays.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SortedMapParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SortedMapParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SortedMapParcel[i];
    }
}
