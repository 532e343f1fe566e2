package com.albelix.blClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import java.util.Date;
import java.util.TimeZone;

import common.CommentTextWatcher;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

import reflection.FieldAccessor;

/**
 * Parcel wrapper for BLSlot. Private fields are reached through FieldAccessor, and the read order
 * must match the write order.
 */
public class BLSlot$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private BLSlot bLSlot$$0;

    @Override
    public BLSlot getParcel() {
        return bLSlot$$0;
    }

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
        write(bLSlot$$0, parcel, i, new ParcelContext());
    }

    public static void write(BLSlot blslot, Parcel parcel, int i, ParcelContext parcelcontext) {
        // A repeated slot is written as its handle alone.
        int id = parcelcontext.getId(blslot);
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        id = parcelcontext.reserveId(blslot);
        parcel.writeInt(id);
        // duration is read back through the accessor and unboxed, so the field must hold an int
        // value.
        parcel.writeInt(((Integer) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "duration")).intValue());
        parcel.writeString((String) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "displayText"));
        parcel.writeString((String) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "priceToDisplay"));
        // The activity is written inside the slot. When that activity is the one currently being
        // written, only its handle goes out, because its id was already reserved.
        BLScheduleItem$$Parcelable.write((BLScheduleItem) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "activity"), parcel, i, parcelcontext);
        parcel.writeString((String) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "amPm"));
        // -1 marks a null price, and 1 is followed by the double.
        if (FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "price") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(((Double) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "price")).doubleValue());
        }
        // Dates and the zone are Java-serialized, and nulls are preserved.
        parcel.writeSerializable((Date) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "startTime"));
        parcel.writeSerializable((Date) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "endTime"));
        parcel.writeSerializable((TimeZone) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "siteTimezone"));
        parcel.writeString((String) FieldAccessor.getField(((Object) (blslot)), BLSlot.class, "priceDesc"));
    }

    public static BLSlot read(Parcel parcel, ParcelContext parcelcontext) {
        int i = parcel.readInt();
        if (parcelcontext.containsHandle(i)) {
            // Reaching a slot whose handle is still being built aborts with a loop error.
            if (parcelcontext.isInProgress(i)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BLSlot) parcelcontext.instances.get(i);
            }
        }
        int id = parcelcontext.reserveId(ParcelContext.NO_CLASS);
        BLSlot blslot = new BLSlot();
        // The slot is registered before reading activity. A back-reference from the activity can
        // then resolve to this same slot.
        parcelcontext.putInstance(id, blslot);
        FieldAccessor.setField(BLSlot.class, blslot, "duration", Integer.valueOf(parcel.readInt()));
        FieldAccessor.setField(BLSlot.class, blslot, "displayText", parcel.readString());
        FieldAccessor.setField(BLSlot.class, blslot, "priceToDisplay", parcel.readString());
        FieldAccessor.setField(BLSlot.class, blslot, "activity", BLScheduleItem$$Parcelable.read(parcel, parcelcontext));
        FieldAccessor.setField(BLSlot.class, blslot, "amPm", parcel.readString());
        Double price;
        // Only a negative marker means null, and otherwise a double follows.
        if (parcel.readInt() < 0) {
            price = null;
        } else {
            price = Double.valueOf(parcel.readDouble());
        }
        FieldAccessor.setField(BLSlot.class, blslot, "price", price);
        FieldAccessor.setField(BLSlot.class, blslot, "startTime", (Date)parcel.readSerializable());
        FieldAccessor.setField(BLSlot.class, blslot, "endTime", (Date)parcel.readSerializable());
        FieldAccessor.setField(BLSlot.class, blslot, "siteTimezone", (TimeZone)parcel.readSerializable());
        FieldAccessor.setField(BLSlot.class, blslot, "priceDesc", parcel.readString());
        // The slot is stored under the handle from the stream for later references.
        parcelcontext.putInstance(i, blslot);
        return blslot;
    }
}
