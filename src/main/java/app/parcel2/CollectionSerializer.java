/*
 * Chooses, by a fixed kind number, the container type and the nested wrapper class used when
 * collections travel through a Parcel. Each item is written as a Parceler-wrapped Parcelable. It
 * is read back by unwrapping, using the class loader of the wrapper class that matches the kind.
 */
package app.parcel2;

import android.os.Parcel;
import org.parceler.Parcels;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.TreeSet;

import app.parcel.SlotMapper;

public final class CollectionSerializer extends SlotMapper {
    /**
     * 0 selects LinkedHashSet, 1 LinkedList and 2 HashSet; every other value, such as the 3 that
     * TreeSetParcel uses, selects TreeSet.
     */
    public final int kind;

    public CollectionSerializer(int i) {
        this.kind = i;
    }

    @Override
    public final Collection createCollection() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new LinkedList();
            case 2:
                return new HashSet();
            default:
                return new TreeSet();
        }
    }

    @Override
    public final Object readItem(Parcel parcel) {
        // The class loader only locates Parcelable classes; writeParcelable records the item's own
        // wrapper class in the Parcel, and unwrap returns the value inside it.
        switch (this.kind) {
            case 0:
                return Parcels.unwrap(parcel.readParcelable(LinkedHashSetParcel.class.getClassLoader()));
            case 1:
                return Parcels.unwrap(parcel.readParcelable(LinkedListParcel.class.getClassLoader()));
            case 2:
                return Parcels.unwrap(parcel.readParcelable(SetParcel.class.getClassLoader()));
            default:
                return Parcels.unwrap(parcel.readParcelable(TreeSetParcel.class.getClassLoader()));
        }
    }

    @Override
    public final void writeItem(Object obj, Parcel parcel) {
        // Each item goes out through Parcels.wrap with flags 0.
        switch (this.kind) {
            case 0:
                parcel.writeParcelable(Parcels.wrap(obj), 0);
                break;
            case 1:
                parcel.writeParcelable(Parcels.wrap(obj), 0);
                break;
            case 2:
                parcel.writeParcelable(Parcels.wrap(obj), 0);
                break;
            default:
                parcel.writeParcelable(Parcels.wrap(obj), 0);
                break;
        }
    }
}
