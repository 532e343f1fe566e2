/*
 * Writes a Location into an Android Parcel and reads it back field by field, wrapping it for
 * Parceler's ParcelWrapper contract. write and read must handle the fields in exactly the same
 * order and with the same encodings, or every later field is misread. Nullable Double fields are
 * preceded by a marker int, -1 for null and 1 for present. An IdentityCollection gives each
 * instance an integer id, so an instance already written or read is carried as that id alone
 * instead of being copied again.
 */
package com.albelix.locationFinder;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.creators.ParcelCreatorDispatcher;

import java.util.TimeZone;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location>
{

  /**
   * Android rebuilds this wrapper from a parcel through the static CREATOR; this one comes from a
   * shared dispatcher.
   */
  public static final Parcelable.Creator<Location$$Parcelable> CREATOR = new ParcelCreatorDispatcher(18);
  private Location location$$0;

  public Location$$Parcelable(Location location$$2)
  {
    location$$0 = location$$2;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    // Each top-level write starts a new identity map, so back-references only work inside a single
    // writeToParcel call.
    write(location$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Location location, Parcel parcel$$0, int flags, IdentityCollection context)
  {
    // -1 means the instance has not been seen yet; if it was already stored under key 0, only the
    // int 0 is written and no fields follow.
    int identity = context.getKey(location);
    if (identity != -1)
    {
      parcel$$0.writeInt(identity);
      return;
    }
    // The instance is registered before its fields are written, and its new key goes first, which
    // is the int that read checks against its own map.
    parcel$$0.writeInt(context.put(location));
    if (location.getLng() == null)
    {
      // read tests readInt() < 0 for this marker and then skips the double.
      parcel$$0.writeInt(-1);
    }
    else
    {
      parcel$$0.writeInt(1);
      parcel$$0.writeDouble(location.getLng().doubleValue());
    }
    if (location.getDistance() == null)
    {
      parcel$$0.writeInt(-1);
    }
    else
    {
      parcel$$0.writeInt(1);
      parcel$$0.writeDouble(location.getDistance().doubleValue());
    }
    parcel$$0.writeString(location.getCity());
    parcel$$0.writeString(location.getPostcode());
    parcel$$0.writeString(location.getDescription());
    // TimeZone goes through Java serialization, and read casts readSerializable back to TimeZone.
    parcel$$0.writeSerializable(location.getTimeZone());
    parcel$$0.writeString(location.getPhone());
    parcel$$0.writeString(location.getWebsiteUrl());
    parcel$$0.writeInt(location.getLocationId());
    parcel$$0.writeString(location.getStreet());
    parcel$$0.writeString(location.getName());
    parcel$$0.writeString(location.getModuleId());
    parcel$$0.writeString(location.getLocId());
    parcel$$0.writeString(location.getEmail());
    if (location.getLat() == null)
    {
      parcel$$0.writeInt(-1);
    }
    else
    {
      parcel$$0.writeInt(1);
      parcel$$0.writeDouble(location.getLat().doubleValue());
    }
  }

  @Override
  public Location getParcel()
  {
    return location$$0;
  }

  public static Location read(Parcel parcel$$3, IdentityCollection context)
  {
    int instanceIdentity = parcel$$3.readInt();
    // An id already in the map is either a finished instance, which is returned, or a reserved
    // slot still under construction, which signals a reference loop.
    if (context.containsKey(instanceIdentity))
    {
      if (context.isReserved(instanceIdentity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Location)context.get(instanceIdentity);
    }
    // The empty Location is stored under a reserved slot before any field is read.
    int identity = context.reserve();
    Location location = new Location();
    context.put(identity, location);
    Double double$$0 = parcel$$3.readInt() < 0 ? null : Double.valueOf(parcel$$3.readDouble());
    location.setLng(double$$0);
    Double double$$1 = parcel$$3.readInt() < 0 ? null : Double.valueOf(parcel$$3.readDouble());
    location.setDistance(double$$1);
    location.setCity(parcel$$3.readString());
    location.setPostcode(parcel$$3.readString());
    location.setDescription(parcel$$3.readString());
    location.setTimeZone((TimeZone)parcel$$3.readSerializable());
    location.setPhone(parcel$$3.readString());
    location.setWebsiteUrl(parcel$$3.readString());
    location.setLocationId(parcel$$3.readInt());
    location.setStreet(parcel$$3.readString());
    location.setName(parcel$$3.readString());
    location.setModuleId(parcel$$3.readString());
    location.setLocId(parcel$$3.readString());
    location.setEmail(parcel$$3.readString());
    Double double$$2 = parcel$$3.readInt() < 0 ? null : Double.valueOf(parcel$$3.readDouble());
    location.setLat(double$$2);
    // The id read from the parcel is mapped to the finished instance as well, so later
    // back-references to it in the same parcel resolve here.
    context.put(instanceIdentity, location);
    return location;
  }
}
