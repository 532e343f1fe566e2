/*
 * Parcelable holding a Long behind the -1/1 null marker; creator code 16 reads it with the static
 * ObjectSerializer of kind 5.
 */
package app.parcel2;

import android.os.Parcel;

public final class LongParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(16);

    public static final ObjectSerializer serializer = new ObjectSerializer(5);

    public LongParcel(Object l, PageRequestParams pageRequestParams) {
        super(l, pageRequestParams);
    }

    public LongParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
