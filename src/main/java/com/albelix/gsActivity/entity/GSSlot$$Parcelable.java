/*
 * Converts a GSSlot to and from an Android Parcel using Parceler's IdentityCollection. A slot
 * object that appears more than once in the written graph is stored in full only the first time;
 * later occurrences are stored as its integer key. write emits that key and then every field in a
 * fixed order, and read consumes the same sequence and feeds it to GSSlot's setters, so the two
 * field lists must change together. The nested activity is handed to GSScheduleItem$$Parcelable
 * with the same context, so keys are shared across the whole graph. CREATOR and getParcel let the
 * wrapper stand wherever Android expects a Parcelable.
 */
package com.albelix.gsActivity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.GSScheduleItem$$Parcelable;

import java.util.Currency;
import java.util.TimeZone;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GSSlot$$Parcelable
    implements Parcelable, ParcelWrapper
{

  /**
   * The wrapped slot: the one serialized by writeToParcel, or the one rebuilt by CREATOR and
   * returned by getParcel.
   */
  private GSSlot gsSlot;

  public GSSlot$$Parcelable(com.albelix.gsActivity.entity.GSSlot slot) {
    gsSlot = slot;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write starts a new IdentityCollection, and CREATOR does the same when
    // reading, so identity keys only have meaning inside one parcel.
    GSSlot$$Parcelable.write(gsSlot, parcel, flags, new IdentityCollection());
  }

  public static void write(GSSlot slot, android.os.Parcel parcel, int flags, IdentityCollection parcelContext) {
    // getKey gives -1 for a slot not yet seen in this parcel. Otherwise only the key is written,
    // and read returns the instance it already built for that key.
    int identity = parcelContext.getKey(slot);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // The slot is registered before its fields are written, so a reference back to it from
      // inside the activity writes just the key instead of recursing.
      identity = parcelContext .put(slot);
      parcel .writeInt(identity);
      // Booleans are written as int 1 or 0; read treats exactly 1 as true.
      parcel .writeInt(slot .isShowBook()?1:0);
      GSScheduleItem$$Parcelable.write(slot .getActivity(), parcel , flags, parcelContext);
      parcel .writeInt(slot .isShowCancel()?1:0);
      parcel .writeString(slot .getStatusTitle());
      parcel .writeInt(slot .isShowPay()?1:0);
      parcel .writeInt(slot .isPaymentRequired()?1:0);
      // Nullable boxed values get a marker first. For example, slotsAvailable 5 writes 1 then 5,
      // while null writes only -1; read checks the marker before reading a value.
      if (slot .getSlotsAvailable() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(slot .getSlotsAvailable());
      }
      if (slot .getPrice() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeFloat(slot .getPrice());
      }
      // The enum is stored by constant name, and a null status becomes a null string.
      GSSlot.BookingStatus bookingStatus = slot .getBookingStatus();
      parcel .writeString((bookingStatus == null)?null:bookingStatus.name());
      if (slot .getStartTime() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeLong(slot .getStartTime());
      }
      // Currency and TimeZone go through Java serialization, so read must cast them back to the
      // same types.
      parcel .writeSerializable(slot .getCurrency());
      parcel .writeSerializable(slot .getSiteTimezone());
      parcel .writeInt(slot .isAttended()?1:0);
      parcel .writeString(slot .getDisplayText());
      parcel .writeString(slot .getBookableItemId());
      parcel .writeString(slot .getStatusDesc());
      parcel .writeString(slot .getPriceToDisplay());
      parcel .writeString(slot .getAmPm());
      // Primitive ints carry no null marker and are read back unconditionally, in this order.
      parcel .writeInt(slot .getBookingRef());
      parcel .writeInt(slot .getSlotsTotal());
      parcel .writeInt(slot .getBookingId());
      parcel .writeString(slot .getBookingStatusText());
      // BookableItem is written as its own Parcelable, so read needs a class loader to find its
      // creator.
      parcel .writeParcelable(slot .getBookableItem(), flags);
      if (slot .getEndTime() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeLong(slot .getEndTime());
      }
      parcel .writeString(slot .getPriceDesc());
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return  0;
  }

  @Override
  public com.albelix.gsActivity.entity.GSSlot getParcel() {
    return gsSlot;
  }

  /**
   * Android finds the static CREATOR field by name to rebuild a GSSlot$$Parcelable from a parcel.
   */
  public static final Parcelable.Creator<GSSlot$$Parcelable> CREATOR = new Creator<GSSlot$$Parcelable>() {


    @Override
    public GSSlot$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new GSSlot$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public GSSlot$$Parcelable[] newArray(int size) {
      return new GSSlot$$Parcelable[size];
    }

  }
  ;

  /**
   * Rebuilds one slot, or returns an already-built one, from the current parcel position. It must
   * consume exactly the values that write produced and in the same order, or every later read in
   * the parcel shifts.
   */
  public static GSSlot read(android.os.Parcel parcel, IdentityCollection parcelContext) {
    // The first int is always the identity key, whether the full slot follows or not.
    int identity = parcel .readInt();
    if (parcelContext.containsKey(identity)) {
      // A key that is reserved but holds no instance yet means the slot is still being built
      // higher up the call stack, so the read cannot finish.
      if (parcelContext.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GSSlot) parcelContext.get(identity));
    }
    // The empty slot is stored under a reserved key before any field is read. A back-reference to
    // this slot from inside the nested activity then resolves to this object instead of tripping
    // the loop check.
    int reservation = parcelContext .reserve();
    GSSlot slot = new GSSlot();
    parcelContext .put(reservation, slot);
    slot .setShowBook((parcel .readInt() == 1));
    GSScheduleItem activity = null;
    // The nested activity is read with the same context, so identity keys it contains share one
    // numbering with this slot.
    activity = GSScheduleItem$$Parcelable.read(parcel, parcelContext);
    slot .setActivity(activity);
    slot .setShowCancel((parcel .readInt() == 1));
    slot .setStatusTitle(parcel .readString());
    slot .setShowPay((parcel .readInt() == 1));
    slot .setPaymentRequired((parcel .readInt() == 1));
    int nullCheckSlotsAvailable = parcel .readInt();
    Integer tmpSlotsAvailable = null;
    // A marker of -1 means null and no value follows; a marker of 1 means an int comes next.
    if (nullCheckSlotsAvailable >= 0) {
      tmpSlotsAvailable = parcel .readInt();
    }
    slot .setSlotsAvailable(tmpSlotsAvailable);
    // The float is read into a primitive and boxed only when the marker shows a value. A null
    // price therefore stays null and does not become the 0.0 default.
    float tmpPrice = 0.0F;
    int nullCheckPrice = parcel .readInt();
    Float nullablePrice = null;
    if (nullCheckPrice >= 0) {
      tmpPrice = parcel .readFloat();
      nullablePrice = tmpPrice;
    }
    slot .setPrice(nullablePrice);
    String tmpBookingStatus = parcel .readString();
    GSSlot.BookingStatus bookingStatus = null;
    if (tmpBookingStatus!= null) {
      // valueOf throws IllegalArgumentException if the stored name matches no BookingStatus
      // constant.
      bookingStatus = Enum.valueOf(GSSlot.BookingStatus.class, tmpBookingStatus);
    }
    slot .setBookingStatus(bookingStatus);
    Long tmpStartTime = null;
    int nullCheckStartTime = parcel .readInt();
    Long nullableStartTime = null;
    if (nullCheckStartTime >= 0) {
      tmpStartTime = parcel .readLong();
      nullableStartTime = tmpStartTime;
    }
    slot .setStartTime(nullableStartTime);
    slot .setCurrency(((Currency)(parcel .readSerializable())));
    slot .setSiteTimezone(((TimeZone)(parcel .readSerializable())));
    slot .setAttended((parcel .readInt() == 1));
    slot .setDisplayText(parcel .readString());
    slot .setBookableItemId(parcel .readString());
    slot .setStatusDesc(parcel .readString());
    slot .setPriceToDisplay(parcel .readString());
    slot .setAmPm(parcel .readString());
    slot .setBookingRef(parcel .readInt());
    slot .setSlotsTotal(parcel .readInt());
    slot .setBookingId(parcel .readInt());
    // setBookingStatusText can overwrite the bookingStatus set just above when the text matches a
    // key in the slot's lookup map. Keep this call after setBookingStatus, or the parceled status
    // would win instead.
    slot .setBookingStatusText(parcel .readString());
    com.albelix.gsActivity.entity.BookableItem bookableItem = null;
    // The class loader of this class is passed so the BookableItem creator can be found.
    bookableItem = ((com.albelix.gsActivity.entity.BookableItem) parcel .readParcelable((GSSlot$$Parcelable.class.getClassLoader())));
    slot .setBookableItem(bookableItem);
    Long tmpEndTime = null;
    int nullCheckEndTime = parcel .readInt();
    Long nullableEndTime = null;
    if (nullCheckEndTime >= 0) {
      tmpEndTime = parcel .readLong();
      nullableEndTime = tmpEndTime;
    }
    slot .setEndTime(nullableEndTime);
    slot .setPriceDesc(parcel .readString());
    // The finished slot is stored again under the identity read at the start, so later keys in
    // this parcel that point to it return the same instance.
    parcelContext .put(identity, slot);
    return slot;
  }

}
