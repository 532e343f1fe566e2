/*
 * Parcelable that holds another Parcelable and nests it whole; WrapperParcelCreator code 18
 * rebuilds it by reading the nested one into value.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a value that is already Parcelable; like StringParcel it is filled through its public
 * field.
 */
public final class ParcelableParcel implements Parcelable, ParcelWrapper {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(18);

    public Parcelable value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final Object getParcel() {
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The incoming flags are passed on to the nested Parcelable's write.
        parcel.writeParcelable(this.value, i);
    }
}
