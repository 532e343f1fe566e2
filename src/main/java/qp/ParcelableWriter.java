package qp;

import android.os.Parcel;

/**
 * Writes one value of a known type into a parcel.
 */
public interface ParcelableWriter {
    void writeValue(Object value, Parcel parcel);
}
