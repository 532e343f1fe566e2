/*
 * Parcelable holding a Float behind the -1/1 null marker; creator code 9 reads it with the static
 * ObjectSerializer of kind 4.
 */
package app.parcel2;

import android.os.Parcel;

public final class FloatParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(9);

    public static final ObjectSerializer serializer = new ObjectSerializer(4);

    public FloatParcel(Object f, PageRequestParams pageRequestParams) {
        super(f, pageRequestParams);
    }

    public FloatParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
