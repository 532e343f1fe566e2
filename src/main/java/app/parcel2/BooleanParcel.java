/*
 * Parcelable holding a Boolean, read back through ObjectSerializer kind 0; reading always uses the
 * static serializer, whatever serializer the writing instance was given.
 */
package app.parcel2;

import android.os.Parcel;

public final class BooleanParcel extends ParcelWrapperBase {

    public static final BooleanParcelCreator CREATOR = new BooleanParcelCreator();

    public static final ObjectSerializer serializer = new ObjectSerializer(0);

    public BooleanParcel(Object bool, PageRequestParams pageRequestParams) {
        super(bool, pageRequestParams);
    }

    public BooleanParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
