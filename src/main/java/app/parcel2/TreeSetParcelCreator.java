/*
 * Android's CREATOR for TreeSetParcel: builds one from a Parcel and allocates typed arrays.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TreeSetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TreeSetParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TreeSetParcel[i];
    }
}
