/*
 * Writes a BLScheduleItem into an Android Parcel and rebuilds it, one field at a time in a fixed
 * order. The slot and the site are written through BLSlot$$Parcelable and BLSite$$Parcelable, and
 * all of them share one IdentityCollection. An object met a second time is written as a bare
 * integer handle, which lets an item and its slot point at each other without endless recursion.
 * read must take values back in exactly the sequence that write put them out.
 */
package com.albelix.blClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.BookableItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import booking.BookingStatus;

import org.parceler.InjectionUtil;

public class BLScheduleItem$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The item that writeToParcel serializes and getParcel hands back, set only by the
     * constructor.
     */
    private BLScheduleItem scheduleItem$$0;

    @Override
    public BLScheduleItem getParcel() {
        return scheduleItem$$0;
    }

    /**
     * Android reads this static field to recreate wrappers from a parcel; the creator is obtained
     * from CommentTextWatcher with the argument 27.
     */
    public static final android.os.Parcelable.Creator<BLScheduleItem$$Parcelable> CREATOR = new CommentTextWatcher(27);


    public BLScheduleItem$$Parcelable(BLScheduleItem blscheduleitem) {
        scheduleItem$$0 = blscheduleitem;
    }

    @Override
    public int describeContents() {
        // Zero declares that the written content holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write starts a fresh identity context, so handles are shared only among
        // objects nested under this one item.
        write(scheduleItem$$0, parcel, i, new IdentityCollection());
    }

    public static void write(BLScheduleItem blscheduleitem, Parcel parcel, int i, IdentityCollection parcelcontext) {
        // getKey returns -1 for an object not yet written. Any other value means the object is
        // already in this parcel, so only its handle goes out, and the reader returns the instance
        // it has already built.
        int handle = parcelcontext.getKey(blscheduleitem);
        if (handle != -1) {
            parcel.writeInt(handle);
            return;
        }
        // The item is registered before any field is written. The slot written below writes its
        // own activity, and when that is this same item it comes out as a bare handle instead of
        // recursing.
        handle = parcelcontext.put(blscheduleitem);
        parcel.writeInt(handle);
        // Booleans are written as 1 or 0, and read treats any value other than 1 as false.
        parcel.writeInt(((BLScheduleItem) blscheduleitem).showBook ? 1 : 0);
        parcel.writeInt(((BLScheduleItem) blscheduleitem).showCancel ? 1 : 0);
        parcel.writeInt(((BLScheduleItem) blscheduleitem).waitingListEnabled ? 1 : 0);
        parcel.writeString(((BLScheduleItem) blscheduleitem).description);
        // InjectionUtil fetches private fields by their string name, so renaming one in
        // BLScheduleItem fails only at run time, not at compile time.
        BLSlot$$Parcelable.write((BLSlot) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "slot"), parcel, i, parcelcontext);
        parcel.writeString(((BLScheduleItem) blscheduleitem).title);
        // type goes out as an ordinary Parcelable, and read casts it back to ActivityItem.
        parcel.writeParcelable((Parcelable) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "type"), i);
        // A nullable Integer takes a presence marker: null writes -1, while 45 writes 1 and then
        // 45, so the reader knows whether a second int follows.
        if (((BLScheduleItem) blscheduleitem).duration == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((BLScheduleItem) blscheduleitem).duration.intValue());
        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "activityId"));
        parcel.writeInt(((BLScheduleItem) blscheduleitem).showPay ? 1 : 0);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "reservationId"));
        parcel.writeInt(((BLScheduleItem) blscheduleitem).slotsBooked);
        parcel.writeInt(((BLScheduleItem) blscheduleitem).slotsAvailable);
        parcel.writeString(((BLScheduleItem) blscheduleitem).imageURL);
        // The enum travels as its constant name, and null stays null.
        parcel.writeString(((BLScheduleItem) blscheduleitem).bookingStatus == null ? null : ((BLScheduleItem) blscheduleitem).bookingStatus.name());
        parcel.writeString(((BLScheduleItem) blscheduleitem).id);
        // The list is prefixed with its size, or with -1 when it is null, so an empty list (0) and
        // a missing list stay distinct.
        if (InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "bookableItems") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "bookableItems")).size());
            BookableItem bookableitem;
            // Each item is written in the loop's update clause, right after next() has assigned
            // it.
            for (Iterator iterator = ((List) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "bookableItems")).iterator(); iterator.hasNext(); parcel.writeParcelable(bookableitem, i)) {
                bookableitem = (BookableItem)iterator.next();
            }

        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "summary"));
        parcel.writeString(((BLScheduleItem) blscheduleitem).bookedResourceName);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "statusDesc"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "priceToDisplay"));
        parcel.writeInt(((BLScheduleItem) blscheduleitem).reqPay ? 1 : 0);
        parcel.writeInt(((BLScheduleItem) blscheduleitem).waitListCount);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "searchIndex"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "resourceName"));
        // bookingRef is read back as an Integer and written as a plain int, with no null marker,
        // unlike duration.
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "bookingRef")).intValue());
        parcel.writeString(((BLScheduleItem) blscheduleitem).shortDescription);
        parcel.writeInt(((BLScheduleItem) blscheduleitem).waitListPos);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "priceDescription"));
        parcel.writeInt(((BLScheduleItem) blscheduleitem).slotsTotal);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "bookingId"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "timeSlotId"));
        // The site uses the same context, so items that share one BLSite instance still share it
        // after reading.
        BLSite$$Parcelable.write(((BLScheduleItem) blscheduleitem).site, parcel, i, parcelcontext);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "statusText"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLScheduleItem.class, ((Object) (blscheduleitem)), "priceRange"));
    }

    /**
     * Values must be read in exactly the order write produced them, so adding a field means
     * changing both methods together. A repeated handle returns the instance already built, and a
     * handle that is reserved but not yet filled throws.
     */
    public static BLScheduleItem read(Parcel parcel, IdentityCollection parcelcontext) {
        int handle = parcel.readInt();
        if (parcelcontext.containsKey(handle)) {
            if (parcelcontext.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BLScheduleItem) parcelcontext.get(handle);
            }
        }
        // The new instance is placed under a fresh reservation before any field is read. A nested
        // read that points back at this item then finds a filled entry instead of a reserved one.
        int id = parcelcontext.reserve();
        BLScheduleItem blscheduleitem = new BLScheduleItem();
        parcelcontext.put(id, blscheduleitem);
        blscheduleitem.showBook = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blscheduleitem.showCancel = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blscheduleitem.waitingListEnabled = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blscheduleitem.description = parcel.readString();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "slot", BLSlot$$Parcelable.read(parcel, parcelcontext));
        blscheduleitem.title = parcel.readString();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "type", (ActivityItem) parcel.readParcelable(com.albelix.blClass.model.BLScheduleItem$$Parcelable.class.getClassLoader()));
        // Any negative marker means null; otherwise the next int holds the value.
        if (parcel.readInt() < 0) {
            blscheduleitem.duration = null;
        } else {
            blscheduleitem.duration = Integer.valueOf(parcel.readInt());
        }
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "activityId", parcel.readString());
        blscheduleitem.showPay = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "reservationId", parcel.readString());
        blscheduleitem.slotsBooked = parcel.readInt();
        blscheduleitem.slotsAvailable = parcel.readInt();
        blscheduleitem.imageURL = parcel.readString();
        String s = parcel.readString();
        BookingStatus bookingstatus;
        if (s == null) {
            bookingstatus = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException if the name matches no BookingStatus
            // constant.
            bookingstatus = (BookingStatus)Enum.valueOf(booking.BookingStatus.class, s);
        }
        blscheduleitem.bookingStatus = bookingstatus;
        blscheduleitem.id = parcel.readString();
        int size = parcel.readInt();
        ArrayList<BookableItem> bookableItems = null;
        // A size of -1 leaves the field null, and a size of 0 gives an empty list.
        if (size >= 0) {
            bookableItems = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // This wrapper's class loader lets readParcelable locate the concrete item class.
                bookableItems.add((BookableItem) parcel.readParcelable(com.albelix.blClass.model.BLScheduleItem$$Parcelable.class.getClassLoader()));
            }
        }
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "bookableItems", bookableItems);
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "summary", parcel.readString());
        blscheduleitem.bookedResourceName = parcel.readString();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "statusDesc", parcel.readString());
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "priceToDisplay", parcel.readString());
        blscheduleitem.reqPay = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blscheduleitem.waitListCount = parcel.readInt();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "searchIndex", parcel.readString());
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "resourceName", parcel.readString());
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "bookingRef", Integer.valueOf(parcel.readInt()));
        blscheduleitem.shortDescription = parcel.readString();
        blscheduleitem.waitListPos = parcel.readInt();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "priceDescription", parcel.readString());
        blscheduleitem.slotsTotal = parcel.readInt();
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "bookingId", parcel.readString());
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "timeSlotId", parcel.readString());
        blscheduleitem.site = BLSite$$Parcelable.read(parcel, parcelcontext);
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "statusText", parcel.readString());
        InjectionUtil.setField(BLScheduleItem.class, blscheduleitem, "priceRange", parcel.readString());
        // Storing the item under the handle read from the parcel lets later occurrences of that
        // handle in this parcel return this same instance.
        parcelcontext.put(handle, blscheduleitem);
        return blscheduleitem;
    }


}
