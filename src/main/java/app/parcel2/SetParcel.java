/*
 * Parcelable holding a set; creator code 19 reads it back by readCollection on the static
 * CollectionSerializer of kind 2.
 */
package app.parcel2;

import android.os.Parcel;

public final class SetParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(19);

    public static final CollectionSerializer serializer = new CollectionSerializer(2);

    public SetParcel(Object set, PageRequestParams pageRequestParams) {
        super(set, pageRequestParams);
    }

    public SetParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
