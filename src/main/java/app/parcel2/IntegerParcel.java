/*
 * Wraps an Integer as a Parcelable; reading from a Parcel goes through a shared ObjectSerializer
 * built with 7, which is also handed to the base class.
 */
package app.parcel2;

import android.os.Parcel;

public final class IntegerParcel extends ParcelWrapperBase {

    public static final IntegerParcelCreator CREATOR = new IntegerParcelCreator();

    public static final ObjectSerializer serializer = new ObjectSerializer(7);

    public IntegerParcel(Object num, PageRequestParams pageRequestParams) {
        super(num, pageRequestParams);
    }

    public IntegerParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
