/*
 * Parcelable holding a SparseArray; creator code 20 reads it through the static
 * SparseArraySerializer, loading each wrapped value with this class's ClassLoader.
 */
package app.parcel2;

import android.os.Parcel;

public final class SparseArrayParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(20);

    public static final SparseArraySerializer serializer = new SparseArraySerializer();

    public SparseArrayParcel(Object sparseArray, PageRequestParams pageRequestParams) {
        super(sparseArray, pageRequestParams);
    }

    public SparseArrayParcel(Parcel parcel) {
        super(serializer.readSparseArray(parcel), serializer);
    }
}
