/*
 * Parcelable holding a list written by the serializer it was built with; creator code 14 reads it
 * back by readCollection on the static CollectionSerializer of kind 1.
 */
package app.parcel2;

import android.os.Parcel;

public final class LinkedListParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(14);

    public static final CollectionSerializer serializer = new CollectionSerializer(1);

    public LinkedListParcel(Object list, PageRequestParams pageRequestParams) {
        super(list, pageRequestParams);
    }

    public LinkedListParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
