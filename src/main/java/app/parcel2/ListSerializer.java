/*
 * Item converter for ListParcel and CollectionParcel. Every item goes through Parcels.wrap on
 * write and Parcels.unwrap on read. Both kinds read into an ArrayList and differ only in the
 * ClassLoader used for the wrapped items.
 */
package app.parcel2;

import android.os.Parcel;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collection;

import app.parcel.SlotMapper;

/**
 * Collection converter that reads into an ArrayList; kind 0 serves ListParcel, anything else
 * CollectionParcel, whose ClassLoader then loads the items.
 */
public final class ListSerializer extends SlotMapper {
    public final int kind;

    public ListSerializer(int i) {
        this.kind = i;
    }

    @Override
    public final Collection createCollection() {
        return new ArrayList();
    }

    @Override
    public final Object readItem(Parcel parcel) {
        ClassLoader loader = this.kind == 0 ? ListParcel.class.getClassLoader() : CollectionParcel.class.getClassLoader();
        // readParcelable reads what writeParcelable wrote for one item, so items must be read in
        // the same order writeItem wrote them.
        return Parcels.unwrap(parcel.readParcelable(loader));
    }

    @Override
    public final void writeItem(Object obj, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(obj), 0);
    }
}
