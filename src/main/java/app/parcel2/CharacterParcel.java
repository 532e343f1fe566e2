/*
 * Parcelable holding a Character, stored as its int code behind the -1/1 marker; creator code 6
 * reads it through ObjectSerializer kind 2.
 */
package app.parcel2;

import android.os.Parcel;

public final class CharacterParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(6);

    public static final ObjectSerializer serializer = new ObjectSerializer(2);

    public CharacterParcel(Object ch, PageRequestParams pageRequestParams) {
        super(ch, pageRequestParams);
    }

    public CharacterParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
