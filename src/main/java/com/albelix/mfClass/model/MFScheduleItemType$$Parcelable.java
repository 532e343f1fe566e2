/*
 * Carries an MFScheduleItemType across an Android Parcel. An int id from the IdentityCollection
 * precedes each type, and a type seen again in the same parcel is written as that id alone and
 * comes back as the same instance. id and name are public and are read and set directly.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcel form of MFScheduleItemType; read takes the id and name in the order write emits them.
 */
public class MFScheduleItemType$$Parcelable
    implements Parcelable, ParcelWrapper<MFScheduleItemType>
{

  public MFScheduleItemType$$Parcelable(MFScheduleItemType item) {
    this.item = item;
  }

  @Override
  public MFScheduleItemType getParcel() {
    return item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write gets a new, empty collection.
    write(item, parcel, flags, new IdentityCollection());
  }

  /**
   * A repeated object is written as its id alone, otherwise the new id is followed by its fields.
   */
  public static void write(MFScheduleItemType value, Parcel output, int flags, IdentityCollection parcelContext) {
    int existingId = parcelContext.getKey(value);
    if (existingId != -1) {
      output.writeInt(existingId);
    } else {
      output.writeInt(parcelContext.put(value));
      // id is written before name, the order read expects; nulls survive the round trip.
      output.writeString(value.id);
      output.writeString(value.name);
    }
  }

  public static MFScheduleItemType read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      // A reused id yields the earlier type; an id that is still reserved means a loop and throws
      // an exception.
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MFScheduleItemType) parcelContext.get(id);
    }
    int reservedId = parcelContext.reserve();
    MFScheduleItemType value = new MFScheduleItemType();
    // Registered before its strings are read, and again under the parcel id once done.
    parcelContext.put(reservedId, value);
    value.id = parcel.readString();
    value.name = parcel.readString();
    parcelContext.put(id, value);
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private MFScheduleItemType item;
  /**
   * Android rebuilds the wrapper through this public static CREATOR.
   */
  public static final Parcelable.Creator<MFScheduleItemType$$Parcelable> CREATOR = new ModelParcelCreator(5);
}
