/*
 * Wraps a sorted map as a Parcelable; reading from a Parcel uses a shared MapSerializer built with
 * 2, which the base also keeps.
 */
package app.parcel2;

import android.os.Parcel;

public final class SortedMapParcel extends ParcelWrapperBase {

    public static final SortedMapParcelCreator CREATOR = new SortedMapParcelCreator();

    public static final MapSerializer serializer = new MapSerializer(2);

    public SortedMapParcel(Object sortedMap, PageRequestParams pageRequestParams) {
        super(sortedMap, pageRequestParams);
    }

    public SortedMapParcel(Parcel parcel) {
        super(serializer.readMap(parcel), serializer);
    }
}
