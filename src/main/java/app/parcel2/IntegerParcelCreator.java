/*
 * Android's CREATOR for IntegerParcel: builds one from a Parcel and allocates typed arrays of the
 * class.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntegerParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IntegerParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntegerParcel[i];
    }
}
