/*
 * Converts an Event to and from an Android Parcel, one field at a time in a fixed order, for the
 * Parceler library. The wrapper holds one Event: CREATOR rebuilds it through read, and
 * writeToParcel sends it through write, each with a new IdentityCollection. The collection maps
 * instances to integer indices, so an object met a second time is written as its index only and
 * read back as the same instance. The order of reads in read must match the order of writes in
 * write exactly, or every later field is read from the wrong position. The category is passed to
 * EventTypeCategory$$Parcelable with the same collection.
 */
package com.albelix.eventTypeList;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;


public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.eventTypeList.Event>
{

    private com.albelix.eventTypeList.Event event;

    public static final Parcelable.Creator<Event$$Parcelable> CREATOR = new Parcelable.Creator<Event$$Parcelable>() {
        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel means indices only refer to objects within this
            // one parcel.
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int size) {
            return new Event$$Parcelable[size];
        }
    };

    public Event$$Parcelable(com.albelix.eventTypeList.Event event) {
        this.event = event;
    }

    @Override
    public com.albelix.eventTypeList.Event getParcel() {
        return event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(event, parcel, flags, new IdentityCollection());
    }


    public static void write(com.albelix.eventTypeList.Event event, Parcel parcel, final int flags, IdentityCollection parcelContext) {
        // getKey gives -1 for an event not yet written; otherwise only its index goes out, and
        // read returns the instance it already built.
        int existingIndex = parcelContext.getKey(event);
        if (existingIndex != -1) {
            parcel.writeInt(existingIndex);
        } else {
            // The new index is written ahead of the fields, so read can tell a fresh instance from
            // a back-reference by its first int.
            parcel.writeInt(parcelContext.put(event));
            parcel.writeString(event.longDescription);
            parcel.writeString(event.image);
            parcel.writeString(event.defaultCssUrl);
            parcel.writeString(event.color);
            parcel.writeString(event.eventSource);
            parcel.writeString(event.eventTypeDetailUrl);
            // A nullable Boolean is encoded as -1 for null, or as 1 followed by 1 or 0; for
            // example false becomes 1, 0 and null becomes -1.
            if (event.isShowFavourite == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(event.isShowFavourite ? 1 : 0);
            }
            if (event.featuredImageAuto == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(event.featuredImageAuto ? 1 : 0);
            }
            parcel.writeString(event.shortDescription);
            parcel.writeString(event.cssBaseUrl);
            parcel.writeString(event.eventTypeUrl);
            parcel.writeString(event.name);
            parcel.writeString(event.id);
            // Written last and with the same collection, so objects shared between the event and
            // its category are written once.
            EventTypeCategory$$Parcelable.write(event.category, parcel, flags, parcelContext);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A known index returns the instance already read. A placeholder at that index means the event
     * is still being built, and read throws ParcelerRuntimeException instead of looping.
     */
    public static com.albelix.eventTypeList.Event read(Parcel parcel, IdentityCollection parcelContext) {
        int index = parcel.readInt();
        boolean known = parcelContext.containsKey(index);
        if (known) {
            if (parcelContext.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.eventTypeList.Event) parcelContext.get(index);
        } else {
            // The slot is reserved and then filled with the still empty event before any field is
            // read, so the instance is recorded before the nested category read runs.
            int reservedIndex = parcelContext.reserve();
            com.albelix.eventTypeList.Event event = new com.albelix.eventTypeList.Event();
            parcelContext.put(reservedIndex, event);
            // Reads follow the same order as write: six strings, two nullable Booleans, five
            // strings, then the category.
            event.longDescription = parcel.readString();
            event.image = parcel.readString();
            event.defaultCssUrl = parcel.readString();
            event.color = parcel.readString();
            event.eventSource = parcel.readString();
            event.eventTypeDetailUrl = parcel.readString();
            int showFavouriteFlag = parcel.readInt();
            boolean featuredImageAuto = false;
            boolean hasValue;
            // A negative marker means null, matching the -1 that write emits.
            if (showFavouriteFlag < 0) {
                hasValue = false;
            } else {
                hasValue = true;
            }
            if (hasValue) {
                int showFavouriteValue = parcel.readInt();
                boolean showFavourite = false;
                // Only 1 reads as true; any other value gives false.
                if (showFavouriteValue == 1) {
                    showFavourite = true;
                }
                event.isShowFavourite = showFavourite;
            } else {
                event.isShowFavourite = null;
            }
            int featuredImageFlag = parcel.readInt();
            if (featuredImageFlag < 0) {
                // featuredImageAuto is still false here, so a negative marker sets hasValue to
                // false and the field becomes null.
                hasValue = featuredImageAuto;
            } else {
                hasValue = true;
            }
            if (hasValue) {
                if (parcel.readInt() == 1) {
                    featuredImageAuto = true;
                }
                event.featuredImageAuto = featuredImageAuto;
            } else {
                event.featuredImageAuto = null;
            }
            event.shortDescription = parcel.readString();
            event.cssBaseUrl = parcel.readString();
            event.eventTypeUrl = parcel.readString();
            event.name = parcel.readString();
            event.id = parcel.readString();
            event.category = EventTypeCategory$$Parcelable.read(parcel, parcelContext);
            // Stores the finished event again under the index read from the parcel.
            parcelContext.put(index, event);
            return event;
        }
    }
}
