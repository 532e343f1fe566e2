/*
 * Parcelable holding a map; creator code 17 reads it through MapSerializer kind 1, so it comes
 * back as a HashMap in no guaranteed entry order.
 */
package app.parcel2;

import android.os.Parcel;

public final class MapParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(17);

    public static final MapSerializer serializer = new MapSerializer(1);

    public MapParcel(Object map, PageRequestParams pageRequestParams) {
        super(map, pageRequestParams);
    }

    public MapParcel(Parcel parcel) {
        super(serializer.readMap(parcel), serializer);
    }
}
