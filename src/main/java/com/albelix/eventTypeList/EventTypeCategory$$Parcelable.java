/*
 * Static write and read for an EventTypeCategory inside a larger parcel. Both take the caller's
 * IdentityCollection, so one category met twice in that parcel is stored once and read back as one
 * object.
 */
package com.albelix.eventTypeList;

import android.os.Parcel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel reading and writing of EventTypeCategory, in the same scheme as Event$$Parcelable: -1
 * for null, the index of an instance already written, or a new index followed by the fields.
 */
public class EventTypeCategory$$Parcelable {

    public static void write(EventTypeCategory category, Parcel parcel, final int flags, IdentityCollection parcelContext) {
        if (category == null) {
            parcel.writeInt(-1);
            return;
        }
        int existingIndex = parcelContext.getKey(category);
        if (existingIndex != -1) {
            parcel.writeInt(existingIndex);
        } else {
            // The field order, id then name, must match read.
            parcel.writeInt(parcelContext.put(category));
            parcel.writeString(category.id);
            parcel.writeString(category.name);
        }
    }

    public static EventTypeCategory read(Parcel parcel, IdentityCollection parcelContext) {
        int index = parcel.readInt();
        if (index == -1) {
            return null;
        }
        if (parcelContext.containsKey(index)) {
            // A reserved index means this category's fields are still being read, so reaching it
            // again is a cycle.
            if (parcelContext.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.");
            }
            return (EventTypeCategory) parcelContext.get(index);
        }
        int reservedIndex = parcelContext.reserve();
        EventTypeCategory category = new EventTypeCategory();
        // The object goes under the reserved slot before its fields are read, and under the
        // parcel's index once they are done.
        parcelContext.put(reservedIndex, category);
        category.id = parcel.readString();
        category.name = parcel.readString();
        parcelContext.put(index, category);
        return category;
    }
}
