/*
 * Wraps a LinkedHashMap as a Parcelable; its Parcel constructor reads the map through a shared
 * MapSerializer built with 0 and passes that serializer to the base.
 */
package app.parcel2;

import android.os.Parcel;

public final class LinkedHashMapParcel extends ParcelWrapperBase {

    public static final LinkedHashMapParcelCreator CREATOR = new LinkedHashMapParcelCreator();

    public static final MapSerializer serializer = new MapSerializer(0);

    public LinkedHashMapParcel(Object map, PageRequestParams pageRequestParams) {
        super(map, pageRequestParams);
    }

    public LinkedHashMapParcel(Parcel parcel) {
        super(serializer.readMap(parcel), serializer);
    }
}
