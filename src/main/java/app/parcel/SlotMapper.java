/*
 * Base of the collection converters: writeValue writes the count and then each item through
 * writeItem, and readCollection reverses it with createCollection and readItem, so a subclass's
 * readItem must read exactly what its writeItem wrote.
 */
package app.parcel;

import android.os.Parcel;

import java.util.Collection;

import app.parcel2.PageRequestParams;

/**
 * Converter of a collection: -1 for null, or its size followed by each item. Subclasses pick the
 * collection built on read and how one item is stored.
 */
public abstract class SlotMapper implements PageRequestParams {

    public abstract Collection createCollection();

    public abstract Object readItem(Parcel parcel);

    public abstract void writeItem(Object obj, Parcel parcel);

    @Override
    public void writeValue(Object obj, Parcel parcel) {
        Collection collection = (Collection) obj;
        if (collection == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(collection.size());
        for (Object item : collection) {
            writeItem(item, parcel);
        }
    }

    public Collection readCollection(Parcel parcel) {
        int size = parcel.readInt();
        // Only -1 means null; a size of 0 gives an empty collection. For example, [a, b] is
        // written as 2, a, b and read back by two readItem calls.
        if (size == -1) {
            return null;
        }
        Collection collection = createCollection();
        for (int i = 0; i < size; i++) {
            collection.add(readItem(parcel));
        }
        return collection;
    }
}
