/*
 * Parcelable holding a char[]; creator code 5 reads it with ArraySerializer kind 1, so it must
 * have been written with that same length-prefixed layout.
 */
package app.parcel2;

import android.os.Parcel;

public final class CharArrayParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(5);

    public static final ArraySerializer serializer = new ArraySerializer(1);

    public CharArrayParcel(Object cArr, PageRequestParams pageRequestParams) {
        super(cArr, pageRequestParams);
    }

    public CharArrayParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
