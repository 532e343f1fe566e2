/*
 * Moves a GSScheduleItem through an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order, so write and read must change together. Fields the item
 * does not expose are read and set by name through InjectionUtil reflection. Nested GSSlot,
 * GSPayOption and AddOnOption values go through their own wrappers with the same
 * IdentityCollection, so an object met twice in one parcel is stored once and later written as
 * just its id; BookableItem, the type and the site go through writeParcelable instead. CREATOR
 * rebuilds the wrapper from a parcel and getParcel hands back the item.
 */
package com.albelix.gsClass.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.entity.GSSlot$$Parcelable;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.myfitapplib.model.gs.BookingStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSScheduleItem$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.gsClass.modal.GSScheduleItem> {


    /**
     * The wrapped item; writeToParcel serialises it and getParcel returns it.
     */
    private GSScheduleItem gSScheduleItem$$0;

    public GSScheduleItem$$Parcelable(GSScheduleItem gSScheduleItem$$2) {
        gSScheduleItem$$0 = gSScheduleItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A new IdentityCollection per top-level write keeps ids local to this parcel, matching
        // the fresh collection CREATOR uses on the read side.
        write(gSScheduleItem$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes an item into the parcel, sharing a IdentityCollection with nested writers so an object
     * seen twice is written once and then referenced by its id.
     */
    public static void write(com.albelix.gsClass.modal.GSScheduleItem gSScheduleItem$$1, Parcel parcel$$2, int flags, IdentityCollection parcelContext$$0) {
        // A key other than -1 means this exact object was already written earlier in the same
        // parcel, so only its id is emitted and read returns the instance it built then.
        int id = parcelContext$$0.getKey(gSScheduleItem$$1);
        if (id != -1) {
            parcel$$2.writeInt(id);
        } else {
            // put assigns the next id and that id goes first, so read can register the new object
            // under it before any nested field refers back to it.
            parcel$$2.writeInt(parcelContext$$0.put(gSScheduleItem$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$2.writeInt(((gSScheduleItem$$1.isIncludedMe) ? 1 : 0));
            parcel$$2.writeInt(((gSScheduleItem$$1.showBook) ? 1 : 0));
            parcel$$2.writeInt(((gSScheduleItem$$1.showCancel) ? 1 : 0));
            // Private fields come through InjectionUtil by name and are cast to boxed types that
            // are then unboxed, so these numeric and boolean fields must not be null when written.
            parcel$$2.writeFloat((Float) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "selectedLoyaltyValue"));
            parcel$$2.writeInt(((Boolean) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "allowMultiDayView")) ? 1 : 0);
            parcel$$2.writeFloat((Float) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "priceToPay"));
            parcel$$2.writeString(gSScheduleItem$$1.description);
            parcel$$2.writeInt((Integer) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "myBookingId"));
            parcel$$2.writeInt(((Boolean) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "enableCashlessInInterface")) ? 1 : 0);
            // GSSlot shares parcelContext, so a slot also reachable from another nested object is
            // written once.
            GSSlot$$Parcelable.write((GSSlot) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "slot"), parcel$$2, flags, parcelContext$$0);
            parcel$$2.writeString(gSScheduleItem$$1.title);
            // Written as a plain Parcelable, so it carries its own creator and does not take part
            // in the identity tracking.
            parcel$$2.writeParcelable((Parcelable) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "type"), flags);
            parcel$$2.writeFloat((Float) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "selectedCashLess"));
            // A nullable Integer takes a marker: null writes -1 alone, while 45 writes 1 and then
            // 45.
            if (gSScheduleItem$$1.duration == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(gSScheduleItem$$1.duration);
            }
            parcel$$2.writeString(gSScheduleItem$$1.activityId);
            parcel$$2.writeInt(((gSScheduleItem$$1.showPay) ? 1 : 0));
            parcel$$2.writeInt(((Boolean) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "enableLoyaltyInInterface")) ? 1 : 0);
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "reservationId"));
            parcel$$2.writeInt(gSScheduleItem$$1.slotsAvailable);
            parcel$$2.writeString(gSScheduleItem$$1.imageURL);
            parcel$$2.writeFloat((Float) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "priceTotalPaid"));
            parcel$$2.writeInt(((Boolean) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "enableLoyalty")) ? 1 : 0);
            // The enum travels by constant name, or as a null string for a null status.
            parcel$$2.writeString(gSScheduleItem$$1.bookingStatus == null ? null : gSScheduleItem$$1.bookingStatus.name());
            // Date and Currency go through Java serialization and come back as new objects outside
            // the identity tracking.
            parcel$$2.writeSerializable((Serializable) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "startTime"));
            parcel$$2.writeSerializable((Serializable) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "currency"));
            parcel$$2.writeString(gSScheduleItem$$1.id);
            // Lists are length-prefixed: null writes -1, otherwise the size then each element, so
            // a list of 3 writes 3 and three parcelables, and an empty list writes just 0.
            if (InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "bookableItems") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(((List<BookableItem>) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "bookableItems")).size());
                for (BookableItem bookableItem$$2 : (List<BookableItem>) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "bookableItems")) {
                    parcel$$2.writeParcelable(bookableItem$$2, flags);
                }
            }
            parcel$$2.writeInt((Integer) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "selectedLoyalty"));
            parcel$$2.writeInt(((gSScheduleItem$$1.siteAllowsSelfRegistration) ? 1 : 0));
            parcel$$2.writeString(gSScheduleItem$$1.activityGroupID);
            parcel$$2.writeString(gSScheduleItem$$1.memberId);
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "statusDesc"));
            parcel$$2.writeInt(((gSScheduleItem$$1.reqPay) ? 1 : 0));
            parcel$$2.writeInt(gSScheduleItem$$1.waitListCount);
            parcel$$2.writeSerializable(gSScheduleItem$$1.timeZone);
            parcel$$2.writeString(gSScheduleItem$$1.searchIndex);
            parcel$$2.writeString(gSScheduleItem$$1.resourceName);
            parcel$$2.writeInt((Integer) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "bookingRef"));
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "priceDescription"));
            parcel$$2.writeInt(gSScheduleItem$$1.slotsTotal);
            parcel$$2.writeInt(gSScheduleItem$$1.waitListPos);
            parcel$$2.writeInt(gSScheduleItem$$1.categoryType);
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "priceStr"));
            parcel$$2.writeParcelable((Parcelable) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "site"), flags);
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "statusText"));
            // The pay option shares parcelContext with this item, as GSSlot does.
            GSPayOption$$Parcelable.write((GSPayOption) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "payOption"), parcel$$2, flags, parcelContext$$0);
            // Same length-prefixed scheme as bookableItems, but each AddOnOption goes through its
            // own wrapper with the shared context.
            if (InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "addonOptions") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(((ArrayList<AddOnOption>) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "addonOptions")).size());
                for (AddOnOption addOnOption$$1 : (ArrayList<AddOnOption>) InjectionUtil.getField(Object.class, GSScheduleItem.class, gSScheduleItem$$1, "addonOptions")) {
                    AddOnOption$$Parcelable.write(addOnOption$$1, parcel$$2, flags, parcelContext$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public com.albelix.gsClass.modal.GSScheduleItem getParcel() {
        return gSScheduleItem$$0;
    }

    /**
     * Each createFromParcel starts a fresh IdentityCollection, so ids are meaningful only within one
     * parcel.
     */
    public static final Parcelable.Creator<GSScheduleItem$$Parcelable> CREATOR = new Parcelable.Creator<GSScheduleItem$$Parcelable>() {
        public GSScheduleItem$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new GSScheduleItem$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public GSScheduleItem$$Parcelable[] newArray(int size) {
            // Used by Parcel when reading arrays of this wrapper; the slots start as null.
            return new GSScheduleItem$$Parcelable[size];
        }
    };

    /**
     * Rebuilds an item from the parcel, reading values in exactly the order write emitted them; a
     * mismatch shifts every later read onto the wrong value.
     */
    public static com.albelix.gsClass.modal.GSScheduleItem read(Parcel parcel$$3, IdentityCollection parcelContext$$1) {
        // The leading int is the object's id within this parcel.
        int int$$0 = parcel$$3.readInt();
        // A known id means the item was already rebuilt earlier in this parcel, so the same
        // instance is returned rather than a copy.
        if (parcelContext$$1.containsKey(int$$0)) {
            // An id that is reserved but not yet filled marks a loop through an object still being
            // constructed, which cannot be resolved, so reading stops with an exception.
            if (parcelContext$$1.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.gsClass.modal.GSScheduleItem) parcelContext$$1.get(int$$0);
        }
        // The new instance is registered right after reserving its id and before any field is
        // read, so nested reads that point back at this item get it instead of failing.
        int id = parcelContext$$1.reserve();
        com.albelix.gsClass.modal.GSScheduleItem gSScheduleItem$$3 = new com.albelix.gsClass.modal.GSScheduleItem();
        parcelContext$$1.put(id, gSScheduleItem$$3);
        gSScheduleItem$$3.isIncludedMe = (parcel$$3.readInt() == 1);
        gSScheduleItem$$3.showBook = (parcel$$3.readInt() == 1);
        gSScheduleItem$$3.showCancel = (parcel$$3.readInt() == 1);
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "selectedLoyaltyValue", parcel$$3.readFloat());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "allowMultiDayView", (parcel$$3.readInt() == 1));
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "priceToPay", parcel$$3.readFloat());
        gSScheduleItem$$3.description = parcel$$3.readString();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "myBookingId", parcel$$3.readInt());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "enableCashlessInInterface", (parcel$$3.readInt() == 1));
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "slot", GSSlot$$Parcelable.read(parcel$$3, parcelContext$$1));
        gSScheduleItem$$3.title = parcel$$3.readString();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "type", (ActivityItem) parcel$$3.readParcelable(GSScheduleItem$$Parcelable.class.getClassLoader()));
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "selectedCashLess", parcel$$3.readFloat());
        // Reads the marker and, only if it is not negative, a second int for the value, mirroring
        // the -1 or 1-then-value form write uses.
        gSScheduleItem$$3.duration = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
        gSScheduleItem$$3.activityId = parcel$$3.readString();
        gSScheduleItem$$3.showPay = (parcel$$3.readInt() == 1);
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "enableLoyaltyInInterface", (parcel$$3.readInt() == 1));
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "reservationId", parcel$$3.readString());
        gSScheduleItem$$3.slotsAvailable = parcel$$3.readInt();
        gSScheduleItem$$3.imageURL = parcel$$3.readString();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "priceTotalPaid", parcel$$3.readFloat());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "enableLoyalty", (parcel$$3.readInt() == 1));
        String string$$0 = parcel$$3.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no BookingStatus
        // constant.
        gSScheduleItem$$3.bookingStatus = (string$$0 == null) ? null : (BookingStatus) Enum.valueOf(BookingStatus.class, string$$0);
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "startTime", (java.util.Date) parcel$$3.readSerializable());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "currency", (java.util.Currency) parcel$$3.readSerializable());
        gSScheduleItem$$3.id = parcel$$3.readString();
        int int$$1 = parcel$$3.readInt();
        java.util.List<com.albelix.gsActivity.entity.BookableItem> list$$0;
        // A length of -1 restores null while 0 gives an empty list, so null and empty survive the
        // round trip as distinct values.
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<com.albelix.gsActivity.entity.BookableItem>(int$$1);
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                // This wrapper's class loader is used to find each element's Parcelable creator.
                list$$0.add((BookableItem) parcel$$3.readParcelable(GSScheduleItem$$Parcelable.class.getClassLoader()));
            }
        }
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "bookableItems", list$$0);
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "selectedLoyalty", parcel$$3.readInt());
        gSScheduleItem$$3.siteAllowsSelfRegistration = (parcel$$3.readInt() == 1);
        gSScheduleItem$$3.activityGroupID = parcel$$3.readString();
        gSScheduleItem$$3.memberId = parcel$$3.readString();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "statusDesc", parcel$$3.readString());
        gSScheduleItem$$3.reqPay = (parcel$$3.readInt() == 1);
        gSScheduleItem$$3.waitListCount = parcel$$3.readInt();
        gSScheduleItem$$3.timeZone = (java.util.TimeZone) parcel$$3.readSerializable();
        gSScheduleItem$$3.searchIndex = parcel$$3.readString();
        gSScheduleItem$$3.resourceName = parcel$$3.readString();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "bookingRef", parcel$$3.readInt());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "priceDescription", parcel$$3.readString());
        gSScheduleItem$$3.slotsTotal = parcel$$3.readInt();
        gSScheduleItem$$3.waitListPos = parcel$$3.readInt();
        gSScheduleItem$$3.categoryType = parcel$$3.readInt();
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "priceStr", parcel$$3.readString());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "site", (GSSite) parcel$$3.readParcelable(GSScheduleItem$$Parcelable.class.getClassLoader()));
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "statusText", parcel$$3.readString());
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "payOption", GSPayOption$$Parcelable.read(parcel$$3, parcelContext$$1));
        int int$$3 = parcel$$3.readInt();
        java.util.List<com.albelix.gsClass.modal.AddOnOption> list$$1;
        if (int$$3 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<com.albelix.gsClass.modal.AddOnOption>(int$$3);
            for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                list$$1.add((AddOnOption) AddOnOption$$Parcelable.read(parcel$$3, parcelContext$$1));
            }
        }
        InjectionUtil.setField(GSScheduleItem.class, gSScheduleItem$$3, "addonOptions", list$$1);
        // Stores the finished item under the id read from the stream, so later references to that
        // id in the same parcel resolve to it.
        parcelContext$$1.put(int$$0, gSScheduleItem$$3);
        return gSScheduleItem$$3;
    }

}
