/*
 * Wraps a TreeSet as a Parcelable; CollectionSerializer kind 3 falls to its default branch, so
 * reading creates a TreeSet of nested Parceler-wrapped items.
 */
package app.parcel2;

import android.os.Parcel;

public final class TreeSetParcel extends ParcelWrapperBase {

    public static final TreeSetParcelCreator CREATOR = new TreeSetParcelCreator();

    public static final CollectionSerializer serializer = new CollectionSerializer(3);

    public TreeSetParcel(Object set, PageRequestParams pageRequestParams) {
        super(set, pageRequestParams);
    }

    public TreeSetParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
