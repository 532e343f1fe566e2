/*
 * Parcelable holding a Byte, written as -1 for null or as 1 followed by the byte; creator code 4
 * reads it through ObjectSerializer kind 1.
 */
package app.parcel2;

import android.os.Parcel;

public final class ByteParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(4);

    public static final ObjectSerializer serializer = new ObjectSerializer(1);

    public ByteParcel(Object b, PageRequestParams pageRequestParams) {
        super(b, pageRequestParams);
    }

    public ByteParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
