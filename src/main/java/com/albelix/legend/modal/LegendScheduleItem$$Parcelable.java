/*
 * Copies a LegendScheduleItem into an Android Parcel and rebuilds it one field at a time, in a
 * fixed order that write and read must mirror exactly, because the parcel holds no field names.
 * Public fields are used directly, and the rest are reached by name through InjectionUtil
 * reflection. Nested objects and list entries go to their own $$Parcelable write and read with the
 * same IdentityCollection. Within one pass, an object seen twice is written once and afterwards
 * only by id, and reading returns the same instance each time. Site$$Parcelable calls these static
 * methods for each entry of its activity list.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;
import com.albelix.legend.LegendActivityScheduleDetails;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Wraps one LegendScheduleItem so Android can pass it through a Parcel. The static write and read
 * do the work, and the instance only holds the item for writeToParcel and getParcel.
 */
public class LegendScheduleItem$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.legend.modal.LegendScheduleItem> {

  /**
   * Item passed to the constructor; writeToParcel serializes it and getParcel returns it
   * unchanged.
   */
  private com.albelix.legend.modal.LegendScheduleItem legendScheduleItem;

  public LegendScheduleItem$$Parcelable(com.albelix.legend.modal.LegendScheduleItem legendScheduleItem) {
    this.legendScheduleItem = legendScheduleItem;
  }

  /**
   * Zero means the written data carries no file descriptors, the usual value for plain field data.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each top-level write starts a fresh IdentityCollection, so ids only have meaning within this
   * one parcel pass; nested writes reuse the same collection.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(legendScheduleItem, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the item into a shared IdentityCollection so an object reached twice, such as a Site that
   * lists this item among its activities, is written once and later seen only as its id.
   */
  public static void write(com.albelix.legend.modal.LegendScheduleItem legendScheduleItem, Parcel parcel, int flags, IdentityCollection parcelContext) {
    // getKey returns -1 for an item not yet written in this pass. Any other value is the id given
    // earlier, and writing just that int lets read return the instance it already built.
    int id = parcelContext.getKey(legendScheduleItem);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    // put registers the item before any field is written and returns its new id, which leads the
    // record. Registering first means a nested object that refers back to this item, such as its
    // site, writes only this id instead of recursing.
    parcel.writeInt(parcelContext.put(legendScheduleItem));
    // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
    parcel.writeInt((legendScheduleItem.didUpdateActivity)?1:0);
    parcel.writeInt((legendScheduleItem.isGuest)?1:0);
    // A nullable Double uses a presence marker: null writes just -1, while 12.5 writes 1 and then
    // 12.5, and read checks the marker before reading the double.
    if (legendScheduleItem.ageMax == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeDouble(legendScheduleItem.ageMax);
    }
    parcel.writeInt((legendScheduleItem.showCancel)?1:0);
    parcel.writeInt((legendScheduleItem.showBookOthers)?1:0);
    // Non-public fields are read by name via reflection, so renaming or retyping one in
    // LegendScheduleItem breaks this at runtime rather than at compile time. The field is fetched
    // again for the null check, the size and the loop.
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "leaders") == null) {
      parcel.writeInt(-1);
    } else {
      // Lists write their size and then each entry, or -1 for null. An empty list writes 0 and
      // reads back as an empty list, not null; two leaders write 2 followed by two leader records.
      parcel.writeInt(((ArrayList<com.albelix.legend.modal.LegendLeader>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "leaders")).size());
      for (com.albelix.legend.modal.LegendLeader legendLeader : (ArrayList<com.albelix.legend.modal.LegendLeader>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "leaders")) {
        // Each leader goes through the shared context, so a leader already written elsewhere in
        // this pass costs only its id.
        com.albelix.legend.modal.LegendLeader$$Parcelable.write(legendLeader, parcel, flags, parcelContext);
      }
    }
    // writeString carries null itself, so String fields need no marker.
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "contactMemberName"));
    // Single nested objects are delegated to their own wrapper with the same context; how null is
    // handled lies in that wrapper.
    com.albelix.legend.modal.LegendActivityType$$Parcelable.write((com.albelix.legend.modal.LegendActivityType) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "type"), parcel, flags, parcelContext);
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForTicket") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(((ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForTicket")).size());
      for (com.albelix.legend.modal.LegendOffer legendOffer : (ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForTicket")) {
        com.albelix.legend.modal.LegendOffer$$Parcelable.write(legendOffer, parcel, flags, parcelContext);
      }
    }
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "reservationId"));
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "availableFacilities") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(((ArrayList<com.albelix.legend.modal.LegendFacility>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "availableFacilities")).size());
      for (com.albelix.legend.modal.LegendFacility legendFacility : (ArrayList<com.albelix.legend.modal.LegendFacility>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "availableFacilities")) {
        com.albelix.legend.modal.LegendFacility$$Parcelable.write(legendFacility, parcel, flags, parcelContext);
      }
    }
    // Enums are written by constant name, so renaming a constant makes earlier parcelled data fail
    // Enum.valueOf on read.
    parcel.writeString(legendScheduleItem.bookingStatus == null ? null : legendScheduleItem.bookingStatus.name());
    // bookableItemType is not public, so it is fetched by reflection and cast to the nested
    // DetailType enum before its name is taken.
    parcel.writeString(InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookableItemType") == null ? null : ((LegendActivityScheduleDetails.DetailType) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookableItemType")).name());
    parcel.writeString(legendScheduleItem.id);
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offers") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(((ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offers")).size());
      for (com.albelix.legend.modal.LegendOffer legendOffer : (ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offers")) {
        com.albelix.legend.modal.LegendOffer$$Parcelable.write(legendOffer, parcel, flags, parcelContext);
      }
    }
    parcel.writeInt((legendScheduleItem.showRemoveFromWaitList)?1:0);
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForGuest") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(((ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForGuest")).size());
      for (com.albelix.legend.modal.LegendOffer legendOffer : (ArrayList<com.albelix.legend.modal.LegendOffer>) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForGuest")) {
        com.albelix.legend.modal.LegendOffer$$Parcelable.write(legendOffer, parcel, flags, parcelContext);
      }
    }
    // Primitive ints are written as they are, with no marker, because they cannot be null.
    parcel.writeInt(legendScheduleItem.waitListCount);
    parcel.writeInt((legendScheduleItem.showBookTicketed)?1:0);
    // TimeZone and the Date fields go through Java serialization and are cast back on read.
    parcel.writeSerializable(legendScheduleItem.timeZone);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "searchIndex"));
    parcel.writeString(legendScheduleItem.resourceName);
    parcel.writeString(legendScheduleItem.waitListProcessMethod == null ? null : legendScheduleItem.waitListProcessMethod.name());
    parcel.writeInt((legendScheduleItem.isContactMember)?1:0);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "priceDescription"));
    parcel.writeInt((legendScheduleItem.showAddToWaitingList)?1:0);
    parcel.writeInt((legendScheduleItem.showCheckout)?1:0);
    if (legendScheduleItem.ageMin == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeDouble(legendScheduleItem.ageMin);
    }
    // Nullable Integer with the same marker scheme as the age fields: 1 then the value, or -1
    // alone.
    if (InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "ticketId") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "ticketId"));
    }
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "ticketName"));
    parcel.writeInt((legendScheduleItem.showBook)?1:0);
    com.albelix.legend.modal.LegendActivity$$Parcelable.write((com.albelix.legend.modal.LegendActivity) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "activity"), parcel, flags, parcelContext);
    com.albelix.legend.modal.LegendFacility$$Parcelable.write((com.albelix.legend.modal.LegendFacility) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "selectedFacility"), parcel, flags, parcelContext);
    parcel.writeString(legendScheduleItem.description);
    // Unlike ticketId, this Integer is written with no marker and is unboxed, so it must hold a
    // value here; read always restores a number.
    parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "myBookingId"));
    com.albelix.legend.modal.ActivitySlot$$Parcelable.write((com.albelix.legend.modal.ActivitySlot) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "slot"), parcel, flags, parcelContext);
    parcel.writeString(legendScheduleItem.title);
    parcel.writeInt((legendScheduleItem.showBookForMe)?1:0);
    parcel.writeInt((legendScheduleItem.ticketed)?1:0);
    parcel.writeInt((legendScheduleItem.showPay)?1:0);
    if (legendScheduleItem.remainingWaitingListCapacity == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(legendScheduleItem.remainingWaitingListCapacity);
    }
    parcel.writeInt((legendScheduleItem.showBookGuest)?1:0);
    parcel.writeString(legendScheduleItem.imageURL);
    parcel.writeInt(legendScheduleItem.maximumAttendeeCapacity);
    // startTime is a non-public Date written through Java serialization.
    parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "startTime"));
    if (legendScheduleItem.maximumWaitingListCapacity == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(legendScheduleItem.maximumWaitingListCapacity);
    }
    parcel.writeInt((legendScheduleItem.siteAllowsSelfRegistration)?1:0);
    parcel.writeInt((legendScheduleItem.allowGuestBooking)?1:0);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "statusDesc"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "cancelMessage"));
    parcel.writeInt((legendScheduleItem.reqPay)?1:0);
    // Same unboxed Integer pattern as myBookingId, with no null marker.
    parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookingRef"));
    parcel.writeInt(legendScheduleItem.waitListPos);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "userId"));
    parcel.writeString(legendScheduleItem.activeOrderIdentifier);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookingIdentifier"));
    parcel.writeInt((legendScheduleItem.showAddMore)?1:0);
    if (legendScheduleItem.classRemainingAttendeeCapacity == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(legendScheduleItem.classRemainingAttendeeCapacity);
    }
    // The site's own activity list may include this item. Because the item was registered at the
    // start, that inner reference writes only its id, and the Site itself is written at most once
    // per pass.
    com.albelix.legend.modal.Site$$Parcelable.write((com.albelix.legend.modal.Site) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "site"), parcel, flags, parcelContext);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "statusText"));
    parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "endTime"));
    com.albelix.legend.modal.LegendCategory$$Parcelable.write((com.albelix.legend.modal.LegendCategory) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "category"), parcel, flags, parcelContext);
    // facility and selectedFacility both use LegendFacility$$Parcelable, so if they are the same
    // object the second write emits only its id.
    com.albelix.legend.modal.LegendFacility$$Parcelable.write((com.albelix.legend.modal.LegendFacility) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "facility"), parcel, flags, parcelContext);
  }

	/**
	 * Android finds the Creator through this static field; ParcelableFactory builds it, and its
	 * argument is passed as given.
	 */
	public static final Parcelable.Creator<LegendScheduleItem$$Parcelable> CREATOR = new ParcelableFactory(10);

  /**
   * Rebuilds an item by reading values in exactly the order write produced them. Any mismatch in
   * order or type makes every later field read the wrong bytes.
   */
  public static com.albelix.legend.modal.LegendScheduleItem read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    // An id already in the context means this item was built earlier in the same pass, so the
    // existing instance is returned instead of reading fields again.
    if (parcelContext.containsKey(id)) {
      // A reserved slot with no instance means a nested read reached this id before the object was
      // created, which cannot be resolved.
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.albelix.legend.modal.LegendScheduleItem) parcelContext.get(id);
    }
    // The slot is reserved and filled with a bare instance before any field is read. Nested reads
    // that point back to this item, such as a Site's activities, then get this same object, even
    // though it is still only partly filled.
    int reservedId = parcelContext.reserve();
    com.albelix.legend.modal.LegendScheduleItem legendScheduleItem;
    legendScheduleItem = new com.albelix.legend.modal.LegendScheduleItem();
    parcelContext.put(reservedId, legendScheduleItem);
    // Any int other than 1 reads as false.
    legendScheduleItem.didUpdateActivity = parcel.readInt() == 1;
    legendScheduleItem.isGuest = parcel.readInt() == 1;
    // The marker is read first; if it is negative, no double follows and none is read, which keeps
    // the parcel position aligned with write.
    legendScheduleItem.ageMax = (parcel.readInt() < 0) ? null : parcel.readDouble();
    legendScheduleItem.showCancel = parcel.readInt() == 1;
    legendScheduleItem.showBookOthers = parcel.readInt() == 1;
    // A negative size restores null; otherwise the list is presized and filled with exactly that
    // many leader records.
    int leadersSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendLeader> leaders;
    if (leadersSize < 0) {
      leaders = null;
    } else {
      leaders = new ArrayList<com.albelix.legend.modal.LegendLeader>(leadersSize);
      for (int i = 0; i < leadersSize; i++) {
        com.albelix.legend.modal.LegendLeader legendLeader;
        legendLeader = (com.albelix.legend.modal.LegendLeader)com.albelix.legend.modal.LegendLeader$$Parcelable.read(parcel, parcelContext);

        leaders.add(legendLeader);
      }
    }
    // Non-public fields are set by reflection under the same names write used.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "leaders", (ArrayList<com.albelix.legend.modal.LegendLeader>)leaders);
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "contactMemberName", parcel.readString());
    // type may come back as an instance already built earlier in this pass.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "type", com.albelix.legend.modal.LegendActivityType$$Parcelable.read(parcel, parcelContext));
    int offersForTicketSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendOffer> offersForTicket;
    if (offersForTicketSize < 0) {
      offersForTicket = null;
    } else {
      offersForTicket = new ArrayList<com.albelix.legend.modal.LegendOffer>(offersForTicketSize);
      for (int i = 0; i < offersForTicketSize; i++) {
        com.albelix.legend.modal.LegendOffer legendOffer;
        legendOffer = (com.albelix.legend.modal.LegendOffer)com.albelix.legend.modal.LegendOffer$$Parcelable.read(parcel, parcelContext);

        offersForTicket.add(legendOffer);
      }
    }
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForTicket", (ArrayList<com.albelix.legend.modal.LegendOffer>)offersForTicket);
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "reservationId", parcel.readString());
    int availableFacilitiesSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendFacility> availableFacilities;
    if (availableFacilitiesSize < 0) {
      availableFacilities = null;
    } else {
      availableFacilities = new ArrayList<com.albelix.legend.modal.LegendFacility>(availableFacilitiesSize);
      for (int i = 0; i < availableFacilitiesSize; i++) {
        com.albelix.legend.modal.LegendFacility legendFacility;
        legendFacility = (com.albelix.legend.modal.LegendFacility)com.albelix.legend.modal.LegendFacility$$Parcelable.read(parcel, parcelContext);

        availableFacilities.add(legendFacility);
      }
    }
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "availableFacilities", (ArrayList<com.albelix.legend.modal.LegendFacility>)availableFacilities);
    String bookingStatusName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the name matches no BookingStatus constant.
    legendScheduleItem.bookingStatus = bookingStatusName == null ? null : (com.albelix.legend.modal.BookingStatus) Enum.valueOf(com.albelix.legend.modal.BookingStatus.class, bookingStatusName);
    String bookableItemTypeName = parcel.readString();
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookableItemType", bookableItemTypeName == null ? null : (LegendActivityScheduleDetails.DetailType) Enum.valueOf(LegendActivityScheduleDetails.DetailType.class, bookableItemTypeName));
    legendScheduleItem.id = parcel.readString();
    int offersSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendOffer> offers;
    if (offersSize < 0) {
      offers = null;
    } else {
      offers = new ArrayList<com.albelix.legend.modal.LegendOffer>(offersSize);
      for (int i = 0; i < offersSize; i++) {
        com.albelix.legend.modal.LegendOffer legendOffer;
        legendOffer = (com.albelix.legend.modal.LegendOffer)com.albelix.legend.modal.LegendOffer$$Parcelable.read(parcel, parcelContext);

        offers.add(legendOffer);
      }
    }
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offers", (ArrayList<com.albelix.legend.modal.LegendOffer>)offers);
    legendScheduleItem.showRemoveFromWaitList = parcel.readInt() == 1;
    int offersForGuestSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendOffer> offersForGuest;
    if (offersForGuestSize < 0) {
      offersForGuest = null;
    } else {
      offersForGuest = new ArrayList<com.albelix.legend.modal.LegendOffer>(offersForGuestSize);
      for (int i = 0; i < offersForGuestSize; i++) {
        com.albelix.legend.modal.LegendOffer legendOffer;
        legendOffer = (com.albelix.legend.modal.LegendOffer)com.albelix.legend.modal.LegendOffer$$Parcelable.read(parcel, parcelContext);

        offersForGuest.add(legendOffer);
      }
    }
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "offersForGuest", (ArrayList<com.albelix.legend.modal.LegendOffer>)offersForGuest);
    legendScheduleItem.waitListCount = parcel.readInt();
    legendScheduleItem.showBookTicketed = parcel.readInt() == 1;
    // Serialized values come back as Object and are cast to their field types.
    legendScheduleItem.timeZone = (java.util.TimeZone)parcel.readSerializable();
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "searchIndex", parcel.readString());
    legendScheduleItem.resourceName = parcel.readString();
    String waitListProcessMethodName = parcel.readString();
    // Same name-based restore for BookingPolicy; null stays null.
    legendScheduleItem.waitListProcessMethod = waitListProcessMethodName == null ? null : (com.albelix.legend.modal.BookingPolicy) Enum.valueOf(com.albelix.legend.modal.BookingPolicy.class, waitListProcessMethodName);
    legendScheduleItem.isContactMember = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "priceDescription", parcel.readString());
    legendScheduleItem.showAddToWaitingList = parcel.readInt() == 1;
    legendScheduleItem.showCheckout = parcel.readInt() == 1;
    legendScheduleItem.ageMin = (parcel.readInt() < 0) ? null : parcel.readDouble();
    // The marker int is read before the value int; a negative marker leaves ticketId null and
    // reads nothing more.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "ticketId", (parcel.readInt() < 0) ? null : parcel.readInt());
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "ticketName", parcel.readString());
    legendScheduleItem.showBook = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "activity", com.albelix.legend.modal.LegendActivity$$Parcelable.read(parcel, parcelContext));
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "selectedFacility", com.albelix.legend.modal.LegendFacility$$Parcelable.read(parcel, parcelContext));
    legendScheduleItem.description = parcel.readString();
    // Read with no marker, matching write, and autoboxed for the reflective set.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "myBookingId", parcel.readInt());
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "slot", com.albelix.legend.modal.ActivitySlot$$Parcelable.read(parcel, parcelContext));
    legendScheduleItem.title = parcel.readString();
    legendScheduleItem.showBookForMe = parcel.readInt() == 1;
    legendScheduleItem.ticketed = parcel.readInt() == 1;
    legendScheduleItem.showPay = parcel.readInt() == 1;
    legendScheduleItem.remainingWaitingListCapacity = (parcel.readInt() < 0) ? null : parcel.readInt();
    legendScheduleItem.showBookGuest = parcel.readInt() == 1;
    legendScheduleItem.imageURL = parcel.readString();
    legendScheduleItem.maximumAttendeeCapacity = parcel.readInt();
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "startTime", (java.util.Date)parcel.readSerializable());
    legendScheduleItem.maximumWaitingListCapacity = (parcel.readInt() < 0) ? null : parcel.readInt();
    legendScheduleItem.siteAllowsSelfRegistration = parcel.readInt() == 1;
    legendScheduleItem.allowGuestBooking = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "statusDesc", parcel.readString());
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "cancelMessage", parcel.readString());
    legendScheduleItem.reqPay = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookingRef", parcel.readInt());
    legendScheduleItem.waitListPos = parcel.readInt();
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "userId", parcel.readString());
    legendScheduleItem.activeOrderIdentifier = parcel.readString();
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "bookingIdentifier", parcel.readString());
    legendScheduleItem.showAddMore = parcel.readInt() == 1;
    legendScheduleItem.classRemainingAttendeeCapacity = (parcel.readInt() < 0) ? null : parcel.readInt();
    // Reading the site may read its activity list, where a reference to this item resolves to the
    // instance registered at the reserved slot.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "site", com.albelix.legend.modal.Site$$Parcelable.read(parcel, parcelContext));
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "statusText", parcel.readString());
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "endTime", (java.util.Date)parcel.readSerializable());
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "category", com.albelix.legend.modal.LegendCategory$$Parcelable.read(parcel, parcelContext));
    // If facility is the same object as selectedFacility, this read returns the instance already
    // built, using the id alone.
    InjectionUtil.setField(com.albelix.legend.modal.LegendScheduleItem.class, legendScheduleItem, "facility", com.albelix.legend.modal.LegendFacility$$Parcelable.read(parcel, parcelContext));
    // Stores the finished item under the id read at the start.
    parcelContext.put(id, legendScheduleItem);
    return legendScheduleItem;
  }

  /**
   * Implements ParcelWrapper by returning the wrapped item unchanged.
   */
  @Override
  public com.albelix.legend.modal.LegendScheduleItem getParcel() {
    return legendScheduleItem;
  }

}
