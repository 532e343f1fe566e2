/*
 * Lets a ProvisioningFrequency travel through an Android Parcel. write puts an instance id first
 * and then hours, name and occurance. read takes the same values back in the same order. An
 * IdentityCollection shared across one parcel maps ids to objects. An instance seen before is
 * written as its id alone, and on reading it resolves to the object already built. Fields are
 * private, so both directions go through InjectionUtil reflection by field name, and renaming a
 * field in the model means changing these strings too.
 */
package com.albelix.rewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class ProvisioningFrequency$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.rewards.model.ProvisioningFrequency>
{
  private com.albelix.rewards.model.ProvisioningFrequency provisioningFrequency;
  public static final Creator<ProvisioningFrequency$$Parcelable> CREATOR = new CommentTextWatcher(24);

  public ProvisioningFrequency$$Parcelable(com.albelix.rewards.model.ProvisioningFrequency object)
  {
    provisioningFrequency = object;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each call starts a new IdentityCollection, so sharing is tracked only inside this one write.
    write(provisioningFrequency, parcel, flags, new IdentityCollection());
  }

  public static com.albelix.rewards.model.ProvisioningFrequency read(Parcel parcel, IdentityCollection context)
  {
    int id;
    // An unknown id means hours, name and occurance follow. A known id carries no further data.
    if (!context.containsKey(id = parcel.readInt()))
    {
      // reserve a slot first so that nested reads can detect instance loops
      int reservation = context.reserve();
      com.albelix.rewards.model.ProvisioningFrequency instance = new com.albelix.rewards.model.ProvisioningFrequency ();
      context.put(reservation, instance);
      // The order hours, name, occurance must stay identical to the writeInt/writeString order in
      // write. Otherwise values land in the wrong fields or the parcel position drifts.
      InjectionUtil.setField(com.albelix.rewards.model.ProvisioningFrequency .class, instance, "hours", parcel.readInt());
      InjectionUtil.setField(com.albelix.rewards.model.ProvisioningFrequency .class, instance, "name", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.ProvisioningFrequency .class, instance, "occurance", parcel.readInt());
      // Registers the filled instance under the parcel's id, so later references to that id in the
      // same parcel return this object.
      context.put(id, instance);
      return instance;
    }
    // A known id whose slot is still only reserved has no completed object, so deserialization
    // aborts here.
    if (context.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    return (com.albelix.rewards.model.ProvisioningFrequency ) context.get(id);
  }

  public static void write(com.albelix.rewards.model.ProvisioningFrequency object, Parcel parcel, int flags, IdentityCollection context)
  {
    int id;
    // -1 means this object has not been written yet in the current context.
    if ((id = context.getKey(object)) != -1)
    {
      // A repeated object is written as its id alone, and read turns that id back into the stored
      // instance.
      parcel.writeInt(id);
      return;
    }
    // The id is written ahead of the fields because read takes it first to decide whether fields
    // follow.
    parcel.writeInt(context.put(object));
    // getField yields Object, so the values are cast to Integer and unboxed before writeInt.
    parcel.writeInt((java.lang.Integer) InjectionUtil.getField(Object.class, com.albelix.rewards.model.ProvisioningFrequency .class, object, "hours"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.ProvisioningFrequency .class, object, "name"));
    parcel.writeInt((java.lang.Integer) InjectionUtil.getField(Object.class, com.albelix.rewards.model.ProvisioningFrequency .class, object, "occurance"));
  }

  @Override
  public com.albelix.rewards.model.ProvisioningFrequency getParcel() {
    return provisioningFrequency;
  }
}
