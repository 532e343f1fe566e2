/*
 * Wraps a LinkedHashSet as a Parcelable; the Parcel constructor uses CollectionSerializer kind 0,
 * which creates a LinkedHashSet and reads each element as a nested Parceler wrapper.
 */
package app.parcel2;

import android.os.Parcel;

public final class LinkedHashSetParcel extends ParcelWrapperBase {

    public static final LinkedHashSetParcelCreator CREATOR = new LinkedHashSetParcelCreator();

    public static final CollectionSerializer serializer = new CollectionSerializer(0);

    public LinkedHashSetParcel(Object set, PageRequestParams pageRequestParams) {
        super(set, pageRequestParams);
    }

    public LinkedHashSetParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
