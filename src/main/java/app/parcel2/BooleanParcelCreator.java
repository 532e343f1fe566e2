/*
 * Android's Parcelable factory for BooleanParcel: reads one instance from a Parcel and allocates
 * empty arrays of the type.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BooleanParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanParcel[i];
    }
}
