/*
 * Moves an MFReservation into and out of an Android Parcel field by field, and wraps it so it can
 * travel as a Parcelable. writeToParcel starts a fresh IdentityCollection and passes it to the
 * static write. Enclosing wrappers also call write and read directly with their own shared
 * context, so an instance reached twice is stored once and comes back as the same object. write
 * and read must visit the fields in exactly the same order with the same encodings, and the nested
 * badge and availability wrappers are written and read inline at matching points.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class MFReservation$$Parcelable
    implements Parcelable, ParcelWrapper<MFReservation>
{

  /**
   * Wraps the reservation that writeToParcel serializes and getParcel hands back.
   */
  public MFReservation$$Parcelable(MFReservation reservation) {
    this.reservation = reservation;
  }

  @Override
  public MFReservation getParcel() {
    return reservation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      IdentityCollection context = new IdentityCollection();
    write(reservation, parcel, flags, context);
  }

  /**
   * Writes an id first. An instance already in parcelContext gets only its existing id, so a
   * repeated reference costs one int and read returns the shared object. Otherwise put assigns a
   * new id and every field follows.
   */
  public static void write(MFReservation men, Parcel output, int flags, IdentityCollection parcelContext) {
      int existingIdObj = parcelContext.getKey(men);
    if (existingIdObj != -1) {
      output.writeInt(existingIdObj);
    } else {
      output.writeInt(parcelContext.put(men));
      // Nullable Booleans carry a presence flag: null writes -1, true writes 1 then 1, and false
      // writes 1 then 0. read consumes the second int only when the flag is not negative.
      if (men.attended == null) {
        output.writeInt(-1);
      } else {
        output.writeInt(1);
        output.writeInt(men.attended ? 1 : 0);
      }
      output.writeString(men.eventId);
      output.writeString(men.userStatus);
      output.writeString(men.bookFrom);
      output.writeString(men.cancelUntil);
      if (men.waitingListEnabled == null) {
        output.writeInt(-1);
      } else {
        output.writeInt(1);
        output.writeInt(men.waitingListEnabled ? 1 : 0);
      }
      MFBookingBadges$$Parcelable.write(men.sessionStatus, output, flags, parcelContext);
      // A primitive boolean needs no flag, so it is a single int, 1 or 0.
      output.writeInt(men.isBadgeConfigFromServer ? 1 : 0);
      MFBookingAvailability$$Parcelable.write(men.availability, output, flags, parcelContext);
      output.writeString(men.v2ReservationDetailStatus);
      // enabled and loginEnabled are private in MFReservation, so they are read by field name
      // through reflection; renaming either field breaks both write and read.
      if (InjectionUtil.getField(Object.class, MFReservation.class, men, "enabled") == null) {
        output.writeInt(-1);
      } else {
        output.writeInt(1);
        output.writeInt(((Boolean) InjectionUtil.getField(Object.class, MFReservation.class, men, "enabled")).booleanValue() ? 1 : 0);
      }
      output.writeString(men.cancelFrom);
      MFBookingBadges$$Parcelable.write(men.sessionStatusNew, output, flags, parcelContext);
      MFBookingBadges$$Parcelable.write(men.availableStatus, output, flags, parcelContext);
      output.writeString(men.reservationId);
      output.writeString(men.bookUntil);
      output.writeString(men.availableSpaceInDetail);
      if (InjectionUtil.getField(Object.class, MFReservation.class, men, "loginEnabled") == null) {
        output.writeInt(-1);
      } else {
        output.writeInt(1);
        output.writeInt(((Boolean) InjectionUtil.getField(Object.class, MFReservation.class, men, "loginEnabled")).booleanValue() ? 1 : 0);
      }
    }
  }

  /**
   * Resolves the leading id against parcelContext. A finished id returns the object already built;
   * a reserved id means that object is still being filled further up the call chain, which is a
   * loop that cannot be resolved.
   */
  public static MFReservation read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MFReservation) parcelContext.get(id);
    }
    // reserve an id while the instance is being built so loops can be detected
    int reservedId = parcelContext.reserve();
    // The instance is registered under the reserved id before any field is read, so nested reads
    // that share parcelContext see it as in progress.
    MFReservation reservation = new MFReservation ();
    parcelContext.put(reservedId, reservation);
    // Each readInt here pairs with a writeInt in write, and the second read runs only when the
    // flag is not negative. For example, -1 gives null and 1,0 gives false.
    reservation.attended = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
    reservation.eventId = parcel.readString();
    reservation.userStatus = parcel.readString();
    reservation.bookFrom = parcel.readString();
    reservation.cancelUntil = parcel.readString();
    reservation.waitingListEnabled = parcel.readInt() < 0 ? null : (parcel.readInt() == 1);
    reservation.sessionStatus = MFBookingBadges$$Parcelable.read(parcel, parcelContext);
    reservation.isBadgeConfigFromServer = parcel.readInt() == 1;
    reservation.availability = MFBookingAvailability$$Parcelable.read(parcel, parcelContext);
    reservation.v2ReservationDetailStatus = parcel.readString();
    // Mirrors the reflective write by setting the private field by its name.
    InjectionUtil.setField(MFReservation.class, reservation,"enabled", parcel.readInt() < 0 ? null : (parcel.readInt() == 1));
    reservation.cancelFrom = parcel.readString();
    reservation.sessionStatusNew = MFBookingBadges$$Parcelable.read(parcel, parcelContext);
    reservation.availableStatus = MFBookingBadges$$Parcelable.read(parcel, parcelContext);
    reservation.reservationId = parcel.readString();
    reservation.bookUntil = parcel.readString();
    reservation.availableSpaceInDetail = parcel.readString();
    InjectionUtil.setField(MFReservation.class, reservation,"loginEnabled", parcel.readInt() < 0 ? null : (parcel.readInt() == 1));
    // Rebinding under the id taken from the parcel lets later occurrences of that id return this
    // same object.
    parcelContext.put(id, reservation);
    return reservation;
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  private MFReservation reservation;
  public static final Parcelable.Creator<MFReservation$$Parcelable> CREATOR = new ParcelableFactory(28);
}
