/*
 * Parcels an EventSourceType for Parceler by writing the constant's name and reading it back with
 * Enum.valueOf. write and read share an IdentityCollection with the other wrappers in the same
 * parcel, so a value seen before is written as its key only. Unlike object wrappers, read reserves
 * no slot, because the constant is looked up whole rather than built field by field.
 */
package com.albelix.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

// Parcel type implementation for class com.albelix.utils.EventSourceType
public class EventSourceType$$Parcelable
 implements android.os.Parcelable, ParcelWrapper {
  private EventSourceType eventSourceType;
  public EventSourceType$$Parcelable(EventSourceType eventSourceType) {
    this.eventSourceType = eventSourceType;
  }
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<EventSourceType$$Parcelable> CREATOR
      = new com.albelix.module.ParcelCreatorDispatcher(9);
  @Override
  public int describeContents() {
    return 0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(eventSourceType, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(EventSourceType eventSourceType, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
    // A key of -1 means this value has not yet been written into this parcel.
    int identity$$0 = parcelContext$$0.getKey(eventSourceType);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
      return;
    }
    parcel$$0.writeInt(parcelContext$$0.put(eventSourceType));
    // The name is stored, not the ordinal or getValue. Reordering constants is therefore harmless,
    // but renaming one makes Enum.valueOf throw IllegalArgumentException for a parcel written
    // earlier. A null value is stored as a null string.
    parcel$$0.writeString(eventSourceType == null ? null : eventSourceType.name());
  }
  public static EventSourceType read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$1.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EventSourceType) parcelContext$$1.get(identity$$1);
    }
    EventSourceType eventSourceType$$2;
    String string$$1 = parcel$$1.readString();
    // A null string restores null, matching what write stores for a null value.
    eventSourceType$$2 = string$$1 == null ? null : Enum.valueOf(EventSourceType.class, string$$1);
    parcelContext$$1.put(identity$$1, eventSourceType$$2);

    return eventSourceType$$2;
  }
  @Override
  public EventSourceType getParcel() {
    return eventSourceType;
  }
}
