/*
 * Parcelable holding a list of Parcels-wrapped items; creator code 15 reads it through
 * ListSerializer kind 0 into an ArrayList, loading the items with this class's ClassLoader.
 */
package app.parcel2;

import android.os.Parcel;

public final class ListParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(15);

    public static final ListSerializer serializer = new ListSerializer(0);

    public ListParcel(Object list, PageRequestParams pageRequestParams) {
        super(list, pageRequestParams);
    }

    public ListParcel(Parcel parcel) {
        super(serializer.readCollection(parcel), serializer);
    }
}
