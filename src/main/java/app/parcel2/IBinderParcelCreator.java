/*
 * Android's CREATOR for IBinderParcel, building one from a Parcel and allocating arrays of it.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class IBinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IBinderParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IBinderParcel[i];
    }
}
