/*
 * Parcelable holding a collection whose items are wrapped with Parcels; creator code 7 reads it
 * back through ListSerializer kind 1, so it always returns as an ArrayList.
 */
package app.parcel2;

import android.os.Parcel;

public final class CollectionParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(7);

    public static final ListSerializer serializer = new ListSerializer(1);

    public CollectionParcel(Object collection, PageRequestParams pageRequestParams) {
        super(collection, pageRequestParams);
    }

    public CollectionParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
