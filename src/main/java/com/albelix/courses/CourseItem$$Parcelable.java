/*
 * Carries a CourseItem across a Parcel using Parceler's identity scheme. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand it to the static write and read. Those number
 * every instance, so a course met twice in one parcel is written once and read back as the same
 * object. write and read must keep the same field order.
 */
package com.albelix.courses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler's wrapper of a CourseItem, in the form Parceler generates for the models beside it: the
 * course list hands a day's courses to its page, and a course to its details, wrapped in it.
 */
public class CourseItem$$Parcelable implements Parcelable, ParcelWrapper<CourseItem> {

    private final CourseItem courseItem;

    public static final Parcelable.Creator<CourseItem$$Parcelable> CREATOR = new Parcelable.Creator<CourseItem$$Parcelable>() {
        @Override
        public CourseItem$$Parcelable createFromParcel(Parcel parcel) {
            return new CourseItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CourseItem$$Parcelable[] newArray(int size) {
            return new CourseItem$$Parcelable[size];
        }
    };

    public CourseItem$$Parcelable(CourseItem item) {
        courseItem = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(courseItem, parcel, flags, new IdentityCollection());
    }

    public static CourseItem read(Parcel parcel, IdentityCollection parcelContext) {
        int id = parcel.readInt();
        // An index already in the context means this course was read earlier in the same parcel.
        // If that index is only reserved, its fields are still being read, so reaching it again is
        // a cycle.
        if (parcelContext.containsKey(id)) {
            if (parcelContext.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected while building Parcelable and deserialization cannot continue.");
            }
            return (CourseItem) parcelContext.get(id);
        }
        // The new object sits under a reserved slot while its fields are read, which marks the
        // read as in progress.
        int reserved = parcelContext.reserve();
        CourseItem item = new CourseItem();
        parcelContext.put(reserved, item);
        // Fields are read in exactly the order write puts them, so adding or moving a field means
        // changing both methods.
        item.name = parcel.readString();
        item.shortDesc = parcel.readString();
        item.startTime = parcel.readString();
        item.duration = parcel.readString();
        item.location = parcel.readString();
        item.categories = parcel.readString();
        item.dowInt = parcel.readInt();
        parcelContext.put(id, item);
        return item;
    }

    public static void write(CourseItem item, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int id = parcelContext.getKey(item);
        // A course already written in this parcel goes out as its index only.
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        // put assigns the next index, which is written ahead of the fields so read can tell a new
        // instance from a repeat.
        parcel.writeInt(parcelContext.put(item));
        parcel.writeString(item.name);
        parcel.writeString(item.shortDesc);
        parcel.writeString(item.startTime);
        parcel.writeString(item.duration);
        parcel.writeString(item.location);
        parcel.writeString(item.categories);
        parcel.writeInt(item.dowInt);
    }

    @Override
    public CourseItem getParcel() {
        return courseItem;
    }
}
