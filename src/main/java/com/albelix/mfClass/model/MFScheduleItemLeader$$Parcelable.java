/*
 * Writes an MFScheduleItemLeader to an Android Parcel and restores it. Every leader is led by an
 * int id from the IdentityCollection, so a leader referenced twice in a parcel is stored once,
 * written as its id the second time, and read back as the same object. The public id and name are
 * accessed directly.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcel form of MFScheduleItemLeader; read takes the id and name in the order write emits them.
 */
public class MFScheduleItemLeader$$Parcelable
    implements Parcelable, ParcelWrapper<MFScheduleItemLeader>
{

  public MFScheduleItemLeader$$Parcelable(MFScheduleItemLeader item) {
    this.item = item;
  }

  @Override
  public MFScheduleItemLeader getParcel() {
    return item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Ids are tracked afresh for each top-level write.
    write(item, parcel, flags, new IdentityCollection());
  }

  /**
   * A repeated object is written as its id alone, otherwise the new id is followed by its fields.
   */
  public static void write(MFScheduleItemLeader value, Parcel output, int flags, IdentityCollection parcelContext) {
    int existingId = parcelContext.getKey(value);
    if (existingId != -1) {
      output.writeInt(existingId);
    } else {
      output.writeInt(parcelContext.put(value));
      // id is written before name, matching read; null values are kept as null.
      output.writeString(value.id);
      output.writeString(value.name);
    }
  }

  public static MFScheduleItemLeader read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    // A known id returns the leader already read; a reserved one means the leader is still being
    // built, so reading stops.
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MFScheduleItemLeader) parcelContext.get(id);
    }
    int reservedId = parcelContext.reserve();
    MFScheduleItemLeader value = new MFScheduleItemLeader();
    // Put under the reserved id first, then under the parcel id once its fields are filled.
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

  private MFScheduleItemLeader item;
  /**
   * The static CREATOR through which Android rebuilds this wrapper.
   */
  public static final Parcelable.Creator<MFScheduleItemLeader$$Parcelable> CREATOR = new ModelParcelCreator(3);
}
