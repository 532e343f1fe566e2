/*
 * Writes a BLSlot into a Parcel and rebuilds it. All of its fields are private, so it reads and
 * sets them by name through InjectionUtil. The slot's activity is written through
 * BLScheduleItem$$Parcelable with the shared IdentityCollection. Because a schedule item also
 * writes its slot, this back-reference is what needs the handle scheme to stop the recursion.
 */
package com.albelix.blClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.util.Date;
import java.util.TimeZone;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class BLSlot$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private BLSlot bLSlot$$0;

    @Override
    public BLSlot getParcel() {
        return bLSlot$$0;
    }

    /**
     * Android reads this static field to recreate wrappers; the creator comes from
     * CommentTextWatcher with the argument 29.
     */
    public static final android.os.Parcelable.Creator<BLSlot$$Parcelable> CREATOR = new CommentTextWatcher(29);


    public BLSlot$$Parcelable(BLSlot blslot) {
        bLSlot$$0 = blslot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(bLSlot$$0, parcel, i, new IdentityCollection());
    }

    public static void write(BLSlot blslot, Parcel parcel, int i, IdentityCollection parcelcontext) {
        // -1 means the slot is not yet in this parcel; any other value is written alone as a
        // back-reference.
        int id = parcelcontext.getKey(blslot);
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        id = parcelcontext.put(blslot);
        parcel.writeInt(id);
        // duration is an int field, so the reflective read returns a boxed Integer that is unboxed
        // here.
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "duration")).intValue());
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "displayText"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "priceToDisplay"));
        // If this slot was reached from its activity, that item is already registered, and only
        // its handle is written.
        BLScheduleItem$$Parcelable.write((BLScheduleItem) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "activity"), parcel, i, parcelcontext);
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "amPm"));
        // A null price writes -1. A price of 12.5 writes 1 and then the double 12.5.
        if (InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "price") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "price")).doubleValue());
        }
        // Dates and the time zone use Java serialization, so their order here must match the casts
        // in read.
        parcel.writeSerializable((Date) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "startTime"));
        parcel.writeSerializable((Date) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "endTime"));
        parcel.writeSerializable((TimeZone) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "siteTimezone"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, BLSlot.class, ((Object) (blslot)), "priceDesc"));
    }

    /**
     * Consumes the same sequence that write produced. A handle seen earlier returns the stored
     * slot, and a handle that is reserved but unfilled throws.
     */
    public static BLSlot read(Parcel parcel, IdentityCollection parcelcontext) {
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i)) {
            if (parcelcontext.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BLSlot) parcelcontext.get(i);
            }
        }
        int id = parcelcontext.reserve();
        BLSlot blslot = new BLSlot();
        // The slot is placed before its activity is read, so an activity whose own slot points
        // back here can find it.
        parcelcontext.put(id, blslot);
        InjectionUtil.setField(BLSlot.class, blslot, "duration", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(BLSlot.class, blslot, "displayText", parcel.readString());
        InjectionUtil.setField(BLSlot.class, blslot, "priceToDisplay", parcel.readString());
        InjectionUtil.setField(BLSlot.class, blslot, "activity", BLScheduleItem$$Parcelable.read(parcel, parcelcontext));
        InjectionUtil.setField(BLSlot.class, blslot, "amPm", parcel.readString());
        Double price;
        // A negative marker means no price, and no double follows.
        if (parcel.readInt() < 0) {
            price = null;
        } else {
            price = Double.valueOf(parcel.readDouble());
        }
        InjectionUtil.setField(BLSlot.class, blslot, "price", price);
        InjectionUtil.setField(BLSlot.class, blslot, "startTime", (Date)parcel.readSerializable());
        InjectionUtil.setField(BLSlot.class, blslot, "endTime", (Date)parcel.readSerializable());
        InjectionUtil.setField(BLSlot.class, blslot, "siteTimezone", (TimeZone)parcel.readSerializable());
        InjectionUtil.setField(BLSlot.class, blslot, "priceDesc", parcel.readString());
        // Storing the slot under the parcel's handle lets repeated handles in this parcel resolve
        // to this instance.
        parcelcontext.put(i, blslot);
        return blslot;
    }
}
