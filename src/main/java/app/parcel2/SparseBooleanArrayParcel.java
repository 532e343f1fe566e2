/*
 * Parcelable holding a SparseBooleanArray; it is ArraySerializer's fallback kind, and
 * WrapperParcelCreator builds it for code 21 and for any code it does not list.
 */
package app.parcel2;

import android.os.Parcel;

public final class SparseBooleanArrayParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(21);

    public static final ArraySerializer serializer = new ArraySerializer(2);

    public SparseBooleanArrayParcel(Object sparseBooleanArray, PageRequestParams pageRequestParams) {
        super(sparseBooleanArray, pageRequestParams);
    }

    public SparseBooleanArrayParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
