/*
 * Converts the values of the map wrappers. writeValue writes the size and then the key and value
 * pairs; readMap rebuilds them into the map type that kind picks, and loader() supplies the
 * ClassLoader for every wrapped key and value. Only the read side depends on kind, so all three
 * kinds share one written layout.
 */
package app.parcel2;

import android.os.Parcel;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a map as -1 for null, or its size followed by each key and value wrapped as a
 * Parcelable. kind picks the map built on read: 0 LinkedHashMap, 1 HashMap, anything else TreeMap.
 */
public final class MapSerializer implements PageRequestParams {
    public final int kind;

    public MapSerializer(int i) {
        this.kind = i;
    }

    public final Map createMap() {
        switch (this.kind) {
            case 0:
                return new LinkedHashMap();
            case 1:
                return new HashMap();
            default:
                // TreeMap uses natural ordering, so with any kind above 1 every key read back must
                // be Comparable with the others, or put throws ClassCastException.
                return new TreeMap();
        }
    }

    // Keys and values are loaded with the ClassLoader of the kind's own wrapper class.
    private ClassLoader loader() {
        switch (this.kind) {
            case 0:
                return LinkedHashMapParcel.class.getClassLoader();
            case 1:
                return MapParcel.class.getClassLoader();
            default:
                return SortedMapParcel.class.getClassLoader();
        }
    }

    @Override
    public final void writeValue(Object obj, Parcel parcel) {
        Map<?, ?> map = (Map<?, ?>) obj;
        if (map == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(map.size());
        // Each entry writes its key and then its value, so the map {a=1, b=2} becomes 2, a, 1, b,
        // 2.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            parcel.writeParcelable(Parcels.wrap(entry.getKey()), 0);
            parcel.writeParcelable(Parcels.wrap(entry.getValue()), 0);
        }
    }

    public final Map readMap(Parcel parcel) {
        int size = parcel.readInt();
        if (size == -1) {
            return null;
        }
        Map map = createMap();
        for (int i = 0; i < size; i++) {
            // The key is taken from the parcel into a local before its value is read, matching the
            // write order.
            Object key = Parcels.unwrap(parcel.readParcelable(loader()));
            map.put(key, Parcels.unwrap(parcel.readParcelable(loader())));
        }
        return map;
    }
}
