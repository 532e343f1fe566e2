/*
 * Parcelable holding a Double behind the -1/1 null marker; creator code 8 reads it with the static
 * ObjectSerializer of kind 3.
 */
package app.parcel2;

import android.os.Parcel;

public final class DoubleParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(8);

    public static final ObjectSerializer serializer = new ObjectSerializer(3);

    public DoubleParcel(Object d, PageRequestParams pageRequestParams) {
        super(d, pageRequestParams);
    }

    public DoubleParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
