/*
 * Turns an MFScheduleItem into a flat sequence of Parcel values and rebuilds an item from that
 * sequence, so the model can be passed through Android's Parcelable interface. The wrapper holds
 * one item: writeToParcel hands it to the static write, and the static read builds a new item,
 * with Android finding the CREATOR field when it needs to unparcel. The write and read methods
 * share an IdentityCollection that gives each object an int key, so an instance met twice in one
 * parcel is written in full once and after that only by key. The read method must consume values
 * in exactly the order write emits them. Nested model types go through their own $$Parcelable
 * helpers, which receive the same context.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Wraps a single MFScheduleItem and hands it back through getParcel, so code that gets the wrapper
 * out of a Parcel can unwrap the model.
 */
public class MFScheduleItem$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android needs a public static CREATOR on every Parcelable to rebuild instances from a
     * Parcel; building them is delegated to ModelParcelCreator.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFScheduleItem$$Parcelable> CREATOR = new ModelParcelCreator(1);
    /**
     * The wrapped item, which writeToParcel serializes and getParcel returns as is.
     */
    private MFScheduleItem scheduleItem ;

    public MFScheduleItem$$Parcelable(MFScheduleItem scheduleItem) {
        this.scheduleItem = scheduleItem;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content bitmask is zero.
        return 0;
    }

    /**
     * Android calls this when the wrapper is parceled; flags are passed on unchanged to every
     * nested writer.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so shared references are deduplicated
        // only inside this one parcel.
        write(scheduleItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes one item record. It starts with an int key from parcelContext. If the instance is
     * already registered, only its existing key is written and the method stops, so a repeated
     * reference is not serialized again and a reference cycle does not recurse forever. Otherwise
     * put registers the instance, the new key is written, and every field follows in a fixed order
     * that read mirrors one for one.
     */
    public static void write(MFScheduleItem scheduleItem, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey reports -1 when the instance has not been seen in this context yet.
        int identity = parcelContext.getKey(scheduleItem);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(parcelContext.put(scheduleItem));
            // Nested objects are written through their own helpers with the same parcelContext, so
            // they join the same key numbering.
            MFScheduleItemLeader$$Parcelable.write(scheduleItem.leader , parcel , flags, parcelContext);
            parcel .writeString(scheduleItem.formattedPriceText);
            // Primitive booleans are stored as ints, 1 for true and 0 for false; read treats only
            // 1 as true.
            parcel .writeInt(scheduleItem.showCancel ? 1 : 0);
            parcel .writeInt(scheduleItem.waitingListEnabled ? 1 : 0);
            // Values fetched with InjectionUtil.getField are looked up by field name through
            // reflection, so renaming such a field in MFScheduleItem breaks the lookup at runtime
            // rather than at compile time.
            MFScheduleItemType$$Parcelable.write((MFScheduleItemType) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "type"), parcel , flags, parcelContext);
            MFCellTheme$$Parcelable.write(scheduleItem.cellTheme, parcel , flags, parcelContext);
            parcel .writeString(scheduleItem.userStatusMsg);
            VideoContent$$Parcelable.write(scheduleItem.videoContent, parcel , flags, parcelContext);
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "activityId"));
            // A nullable Boolean is written with a marker. Null writes only -1; otherwise 1 is
            // written, followed by the value as 1 or 0. For example, true gives the ints 1, 1, so
            // read knows a second int follows.
            if (scheduleItem.showWaitDetail ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.showWaitDetail ? 1 : 0);
            }
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "reservationId"));
            parcel .writeString(scheduleItem.bookedBadgeInList);
            // A nullable Double uses the same marker: 12.5 is written as int 1 then double 12.5,
            // while null writes only -1 and no double.
            if (scheduleItem.price ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(scheduleItem.price);
            }
            if (scheduleItem.isShowAddToCal ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isShowAddToCal ? 1 : 0);
            }
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "bookingType"));
            MFSpotItem$$Parcelable.write(scheduleItem.spotItemCellData, parcel , flags, parcelContext);
            parcel .writeInt(((Boolean) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "isFilteredItem")).booleanValue()?1:0);
            if (scheduleItem.isWaitListEnabled ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isWaitListEnabled ? 1 : 0);
            }
            // Enums are written as their name() string, or null; read restores them with
            // Enum.valueOf, so renaming a constant makes a parcel that holds the old name
            // unreadable.
            parcel .writeString((scheduleItem.bookingStatus == null)?null:scheduleItem.bookingStatus.name());
            MFReservation$$Parcelable.write(scheduleItem.reservation, parcel , flags, parcelContext);
            parcel .writeString(scheduleItem.id);
            parcel .writeString(scheduleItem.userStatusNewUITitle);
            // A list uses its size as the marker. Null writes -1, an empty list writes 0 and
            // nothing more, and a list of three offers writes 3 followed by three offer records.
            // The elements share parcelContext, so an offer that appears twice is written in full
            // once and then by key.
            if (scheduleItem.offers ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(scheduleItem.offers .size());
                for (com.albelix.mfClass.model.MFScheduleItemOffer scheduleItemOffer : scheduleItem.offers) {
                    MFScheduleItemOffer$$Parcelable.write(scheduleItemOffer, parcel , flags, parcelContext);
                }
            }
            parcel .writeString(scheduleItem.eventId);
            if (scheduleItem.isLoggedInUser ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isLoggedInUser ? 1 : 0);
            }
            parcel .writeString(scheduleItem.bookedResourceName);
            // Primitive int counts are written as they are, with no null marker, because they
            // cannot be null.
            parcel .writeInt(scheduleItem.waitListCount);
            parcel .writeString(scheduleItem.searchIndex);
            MFRestrictions$$Parcelable.write(scheduleItem.restrictions, parcel , flags, parcelContext);
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "resourceName"));
            parcel .writeString(scheduleItem.shortDescription);
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "priceDescription"));
            parcel .writeString(scheduleItem.availBadgeInList);
            MFPrice$$Parcelable.write(scheduleItem.paidPrice, parcel , flags, parcelContext);
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "timeSlotId"));
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "secondaryName"));
            if (scheduleItem.scheduleButtons ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(scheduleItem.scheduleButtons .size());
                for (com.albelix.mfClass.model.MFEventScheduleButtons mFEventScheduleButtons : scheduleItem.scheduleButtons) {
                    MFEventScheduleButtons$$Parcelable.write(mFEventScheduleButtons, parcel , flags, parcelContext);
                }
            }
            // Both subSite and site go through the Location helper with the shared context.
            com.albelix.locationFinder.Location$$Parcelable.write(scheduleItem.subSite, parcel , flags, parcelContext);
            parcel .writeString(scheduleItem.bookingUserInitials);
            parcel .writeString(scheduleItem.availBadgeColor);
            parcel .writeInt(scheduleItem.showBook ? 1 : 0);
            if (scheduleItem.isShowShare ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isShowShare ? 1 : 0);
            }
            parcel .writeString(scheduleItem.description);
            parcel .writeInt(scheduleItem.remainingAttendeeCount);
            parcel .writeString(scheduleItem.title);
            if (scheduleItem.refreshDetail ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.refreshDetail ? 1 : 0);
            }
            parcel .writeString(scheduleItem.providerType);
            if (scheduleItem.duration ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // A nullable Integer: 45 is written as 1 then 45, and null as -1 alone.
                parcel .writeInt(scheduleItem.duration);
            }
            MFBookingStyle$$Parcelable.write(scheduleItem.userStatusStyleInfo, parcel , flags, parcelContext);
            parcel .writeInt(scheduleItem.showPay ? 1 : 0);
            if (scheduleItem.isDetailsAvailable ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isDetailsAvailable ? 1 : 0);
            }
            if (scheduleItem.providerId ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.providerId);
            }
            parcel .writeString(scheduleItem.imageURL);
            parcel .writeInt(scheduleItem.maximumAttendeeCapacity);
            parcel .writeString(scheduleItem.statusName);
            parcel .writeInt(scheduleItem.attendeeCount);
            parcel .writeString(scheduleItem.userStatusTitle);
            // Date and Currency values go through writeSerializable, which uses Java object
            // serialization instead of the typed int and string writes around it.
            parcel .writeSerializable((Serializable) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "startTime"));
            parcel .writeSerializable((Serializable) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "currency"));
            if (scheduleItem.categories ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(scheduleItem.categories .size());
                for (com.albelix.mfClass.model.MFScheduleItemCategory mFScheduleItemCategory : scheduleItem.categories) {
                    MFScheduleItemCategory$$Parcelable.write(mFScheduleItemCategory, parcel , flags, parcelContext);
                }
            }
            // Strings are written directly with writeString, which can carry null without a
            // separate marker.
            parcel .writeString(scheduleItem.sectionKey);
            if (scheduleItem.originals ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(scheduleItem.originals .size());
                for (com.albelix.mfClass.model.MFEventStatusOriginals mFEventStatusOriginals : scheduleItem.originals) {
                    MFEventStatusOriginals$$Parcelable.write(mFEventStatusOriginals, parcel , flags, parcelContext);
                }
            }
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "summary"));
            if (scheduleItem.attended ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.attended ? 1 : 0);
            }
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "statusDesc"));
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "priceToDisplay"));
            parcel .writeInt(scheduleItem.reqPay ? 1 : 0);
            if (scheduleItem.isShowFavourite ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.isShowFavourite ? 1 : 0);
            }
            if (scheduleItem.detailNavigationAvailable ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(scheduleItem.detailNavigationAvailable ? 1 : 0);
            }
            parcel .writeInt((Integer) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "bookingRef"));
            parcel .writeInt(scheduleItem.waitListPos);
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "bookingId"));
            parcel .writeString(scheduleItem.bookedBadgeColor);
            parcel .writeString(scheduleItem.bookingUserId);
            com.albelix.locationFinder.Location$$Parcelable.write(scheduleItem.site, parcel , flags, parcelContext);
            parcel .writeString((scheduleItem.eventStatus == null)?null:scheduleItem.eventStatus.name());
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "statusText"));
            parcel .writeSerializable((Serializable) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "endTime"));
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "facility"));
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItem.class, scheduleItem, "priceRange"));
            MFLevels$$Parcelable.write(scheduleItem.levels, parcel , flags, parcelContext);
            // programId is the last field, and read also ends on it; any new field has to be added
            // at the same position in both methods, or every value after it is read into the wrong
            // field.
            parcel .writeString(scheduleItem.programId);
        }
    }

    /**
     * Returns the instance the constructor received.
     */
    @Override
    public com.albelix.mfClass.model.MFScheduleItem getParcel() {
        return scheduleItem ;
    }

    /**
     * Rebuilds one item record. The leading int is the key that write stored. A key that
     * parcelContext already holds returns the instance built earlier. If that key is only
     * reserved, the item is being referenced while it is still under construction, and this is
     * reported as an instance loop. An unknown key leads to a new item whose fields are read in
     * write's order.
     */
    public static com.albelix.mfClass.model.MFScheduleItem read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.albelix.mfClass.model.MFScheduleItem)parcelContext.get(identity));
            }
        } else {
            // The new instance is registered under a reserved key before any field is read, so a
            // nested reference that resolves to that key gets this partly filled object.
            int reservedId = (parcelContext.reserve());
            // MFScheduleItem needs an accessible no-argument constructor; all state is filled in
            // afterwards, either by direct assignment or by InjectionUtil.setField.
            com.albelix.mfClass.model.MFScheduleItem scheduleItem = new com.albelix.mfClass.model.MFScheduleItem();
            parcelContext.put(reservedId, scheduleItem);
            scheduleItem.leader = MFScheduleItemLeader$$Parcelable.read(parcel, parcelContext);
            scheduleItem.formattedPriceText = parcel.readString();
            // Only an exact 1 becomes true; 0 or any other int becomes false.
            scheduleItem.showCancel = parcel.readInt() == 1;
            scheduleItem.waitingListEnabled = parcel.readInt() == 1;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "type", MFScheduleItemType$$Parcelable.read(parcel, parcelContext));
            scheduleItem.cellTheme = MFCellTheme$$Parcelable.read(parcel, parcelContext);
            scheduleItem.userStatusMsg = parcel.readString();
            scheduleItem.videoContent = VideoContent$$Parcelable.read(parcel, parcelContext);
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "activityId", parcel.readString());
            // The marker int is read first, and the second readInt runs only when the marker is
            // not negative. This keeps the parcel position aligned with what write produced for
            // both the null case and the value case.
            scheduleItem.showWaitDetail = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "reservationId", parcel.readString());
            scheduleItem.bookedBadgeInList = parcel.readString();
            // For the Double the marker decides whether readDouble runs: -1 yields null and
            // consumes no double.
            scheduleItem.price = parcel.readInt() < 0 ?null:parcel.readDouble();
            scheduleItem.isShowAddToCal = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "bookingType", parcel.readString());
            scheduleItem.spotItemCellData = MFSpotItem$$Parcelable.read(parcel, parcelContext);
            // The Boolean object for isFilteredItem is set reflectively by field name, like the
            // other InjectionUtil.setField calls.
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "isFilteredItem", (parcel.readInt() == 1));
            scheduleItem.isWaitListEnabled = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            String bookingStatusName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer exists in
            // MFBookingStatus.
            scheduleItem.bookingStatus = bookingStatusName == null?null:(com.albelix.mfClass.model.MFBookingStatus)Enum.valueOf(com.albelix.mfClass.model.MFBookingStatus.class, bookingStatusName);
            scheduleItem.reservation = MFReservation$$Parcelable.read(parcel, parcelContext);
            scheduleItem.id = parcel.readString();
            scheduleItem.userStatusNewUITitle = parcel.readString();
            // A negative count restores null and zero gives an empty list, so null and empty stay
            // distinct through the round trip. The list is created with the count as its initial
            // capacity, e.g. 3 leads to three offer reads.
            int offerCount = parcel.readInt();
            ArrayList<com.albelix.mfClass.model.MFScheduleItemOffer> offers;
            if (offerCount < 0) {
                offers = null;
            } else {
                offers = new ArrayList<com.albelix.mfClass.model.MFScheduleItemOffer>(offerCount);
                for (int i = 0; i<offerCount; i++) {
                    offers.add(MFScheduleItemOffer$$Parcelable.read(parcel, parcelContext));
                }
            }
            scheduleItem.offers = offers;
            scheduleItem.eventId = parcel.readString();
            scheduleItem.isLoggedInUser = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            scheduleItem.bookedResourceName = parcel.readString();
            scheduleItem.waitListCount = parcel.readInt();
            scheduleItem.searchIndex = parcel.readString();
            scheduleItem.restrictions = MFRestrictions$$Parcelable.read(parcel, parcelContext);
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "resourceName", parcel.readString());
            scheduleItem.shortDescription = parcel.readString();
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "priceDescription", parcel.readString());
            scheduleItem.availBadgeInList = parcel.readString();
            scheduleItem.paidPrice = MFPrice$$Parcelable.read(parcel, parcelContext);
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "timeSlotId", parcel.readString());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "secondaryName", parcel.readString());
            int buttonCount = parcel.readInt();
            ArrayList<com.albelix.mfClass.model.MFEventScheduleButtons> scheduleButtons;
            if (buttonCount < 0) {
                scheduleButtons = null;
            } else {
                scheduleButtons = new ArrayList<com.albelix.mfClass.model.MFEventScheduleButtons>(buttonCount);
                for (int i = 0; i<buttonCount; i++) {
                    scheduleButtons.add(MFEventScheduleButtons$$Parcelable.read(parcel, parcelContext));
                }
            }
            scheduleItem.scheduleButtons = scheduleButtons;
            scheduleItem.subSite = com.albelix.locationFinder.Location$$Parcelable.read(parcel, parcelContext);
            scheduleItem.bookingUserInitials = parcel.readString();
            scheduleItem.availBadgeColor = parcel.readString();
            scheduleItem.showBook = parcel.readInt() == 1;
            scheduleItem.isShowShare = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            scheduleItem.description = parcel.readString();
            scheduleItem.remainingAttendeeCount = parcel.readInt();
            scheduleItem.title = parcel.readString();
            scheduleItem.refreshDetail = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            scheduleItem.providerType = parcel.readString();
            // A nullable Integer: the ints 1, 45 give 45, and -1 gives null without reading a
            // value.
            scheduleItem.duration = parcel.readInt() < 0 ?null:parcel.readInt();
            scheduleItem.userStatusStyleInfo = MFBookingStyle$$Parcelable.read(parcel, parcelContext);
            scheduleItem.showPay = parcel.readInt() == 1;
            scheduleItem.isDetailsAvailable = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            scheduleItem.providerId = parcel.readInt() < 0 ?null:parcel.readInt();
            scheduleItem.imageURL = parcel.readString();
            scheduleItem.maximumAttendeeCapacity = parcel.readInt();
            scheduleItem.statusName = parcel.readString();
            scheduleItem.attendeeCount = parcel.readInt();
            scheduleItem.userStatusTitle = parcel.readString();
            // readSerializable returns Object, so this cast to Date depends on write having stored
            // a Date-compatible value for startTime at this position.
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "startTime", (java.util.Date)parcel.readSerializable());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "currency", (java.util.Currency)parcel.readSerializable());
            int categoryCount = parcel.readInt();
            ArrayList<com.albelix.mfClass.model.MFScheduleItemCategory> categories;
            if (categoryCount < 0) {
                categories = null;
            } else {
                categories = new ArrayList<com.albelix.mfClass.model.MFScheduleItemCategory>(categoryCount);
                for (int i = 0; i<categoryCount; i++) {
                    categories.add(MFScheduleItemCategory$$Parcelable.read(parcel, parcelContext));
                }
            }
            scheduleItem.categories = categories;
            scheduleItem.sectionKey = parcel.readString();
            int originalCount = parcel.readInt();
            ArrayList<com.albelix.mfClass.model.MFEventStatusOriginals> originals;
            if (originalCount < 0) {
                originals = null;
            } else {
                originals = new ArrayList<com.albelix.mfClass.model.MFEventStatusOriginals>(originalCount);
                for (int i = 0; i<originalCount; i++) {
                    originals.add(MFEventStatusOriginals$$Parcelable.read(parcel, parcelContext));
                }
            }
            scheduleItem.originals = originals;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "summary", parcel.readString());
            scheduleItem.attended = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "statusDesc", parcel.readString());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "priceToDisplay", parcel.readString());
            scheduleItem.reqPay = parcel.readInt() == 1;
            scheduleItem.isShowFavourite = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            scheduleItem.detailNavigationAvailable = parcel.readInt() < 0 ?null:parcel.readInt() == 1;
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "bookingRef", parcel.readInt());
            scheduleItem.waitListPos = parcel.readInt();
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "bookingId", parcel.readString());
            scheduleItem.bookedBadgeColor = parcel.readString();
            scheduleItem.bookingUserId = parcel.readString();
            scheduleItem.site = com.albelix.locationFinder.Location$$Parcelable.read(parcel, parcelContext);
            String eventStatusName = parcel.readString();
            // eventStatus names are resolved against BookingStatus, a different enum from the
            // MFBookingStatus used for bookingStatus.
            scheduleItem.eventStatus = eventStatusName == null?null:(BookingStatus)Enum.valueOf(BookingStatus.class, eventStatusName);
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "statusText", parcel.readString());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "endTime", (java.util.Date)parcel.readSerializable());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "facility", parcel.readString());
            InjectionUtil.setField(MFScheduleItem.class, scheduleItem, "priceRange", parcel.readString());
            scheduleItem.levels = MFLevels$$Parcelable.read(parcel, parcelContext);
            // programId is read last, matching the final write.
            scheduleItem.programId = parcel.readString();
            // Once it is complete, the item is also stored under the key read from the parcel, so
            // a later record that carries only that key gets back this same instance.
            parcelContext.put(identity, scheduleItem);
            return scheduleItem;
        }
    }

}
