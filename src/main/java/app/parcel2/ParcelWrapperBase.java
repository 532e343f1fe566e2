/*
 * Shared base of the value wrappers: the value and serializer are fixed at construction, and
 * writeToParcel hands the value to that serializer.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of a plain value: the value is written by the serializer it was made with.
 */
public abstract class ParcelWrapperBase implements Parcelable, ParcelWrapper {
    public final Object value;
    public final PageRequestParams serializer;

    public ParcelWrapperBase(Object value, PageRequestParams serializer) {
        this.value = value;
        this.serializer = serializer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        this.serializer.writeValue(this.value, parcel);
    }

    /**
     * Returns the held value as it was given, with no conversion.
     */
    @Override
    public final Object getParcel() {
        return this.value;
    }
}
