/*
 * Adds writeValue to PageRequestParams: it puts one given object into the given Parcel.
 */
package qp;

import android.os.Parcel;

import app.parcel2.PageRequestParams;

/**
 * Writes one value of a known type into a parcel.
 */
public interface ParcelableWriter extends PageRequestParams {
    void writeValue(Object value, Parcel parcel);
}
