/*
 * Contract for turning any plain value into a Parcelable.
 */
package app.parcel2;

import android.os.Parcelable;

public interface ParcelableConverter {
    /**
     * Turns a plain value into a Parcelable; ParcelWrapperFactory implements this per type code.
     */
    Parcelable wrap(Object obj);
}
