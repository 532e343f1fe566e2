/*
 * Converts SparseArray values: writeValue walks the array by index, and readSparseArray rebuilds
 * it, with keys as plain ints and values going through Parcels.wrap and unwrap.
 */
package app.parcel2;

import android.os.Parcel;
import android.util.SparseArray;

import org.parceler.Parcels;

/**
 * Writes a SparseArray as -1 for null, or its size followed by each key and its value wrapped as a
 * Parcelable.
 */
public final class SparseArraySerializer implements PageRequestParams {

    @Override
    public final void writeValue(Object obj, Parcel parcel) {
        SparseArray array = (SparseArray) obj;
        if (array == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(array.size());
        for (int i = 0; i < array.size(); i++) {
            // Keys come out in the array's ascending key order, so {3=a, 7=b} becomes 2, 3, a, 7,
            // b.
            parcel.writeInt(array.keyAt(i));
            parcel.writeParcelable(Parcels.wrap(array.valueAt(i)), 0);
        }
    }

    public final SparseArray readSparseArray(Parcel parcel) {
        int size = parcel.readInt();
        if (size == -1) {
            return null;
        }
        // The size is only an initial capacity; the array still starts empty.
        SparseArray array = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            int key = parcel.readInt();
            array.put(key, Parcels.unwrap(parcel.readParcelable(SparseArrayParcel.class.getClassLoader())));
        }
        return array;
    }
}
