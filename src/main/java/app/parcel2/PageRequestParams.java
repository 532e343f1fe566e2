/*
 * Write half of the value converters; each converter has its own read method, outside this
 * interface.
 */
package app.parcel2;

import android.os.Parcel;

/**
 * Writes a wrapped value into a parcel; each wrapper keeps the one that matches its value type and
 * reads the value back with the same layout.
 */
public interface PageRequestParams {
    void writeValue(Object value, Parcel parcel);
}
