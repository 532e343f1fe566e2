/*
 * Lets Android rebuild BooleanArrayParcel objects from a Parcel and allocate typed arrays of them,
 * as the CREATOR field requires.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BooleanArrayParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BooleanArrayParcel[i];
    }
}
