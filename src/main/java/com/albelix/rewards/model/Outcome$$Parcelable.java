/*
 * Wraps an Outcome so Android can carry it in a Parcel, writing its fields in a fixed order and
 * reading them back in that same order. write gives each object an id in an IdentityCollection,
 * and an object it has already seen is written as that id alone, so shared references come back as
 * one instance. read mirrors this. A new id builds a fresh Outcome and fills its private fields by
 * reflection through InjectionUtil, passing the nested ProvisioningFrequency to that type's own
 * wrapper with the same context. An id it already holds returns the stored instance.
 */
package com.albelix.rewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class Outcome$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.rewards.model.Outcome>
{
  private com.albelix.rewards.model.Outcome outcome;
  public static final Creator<Outcome$$Parcelable> CREATOR = new CommentTextWatcher(23);

  public Outcome$$Parcelable(com.albelix.rewards.model.Outcome object)
  {
    outcome = object;
  }

  public int describeContents()
  {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // A fresh IdentityCollection per top-level write means ids only match up within this one
    // parcel.
    write(outcome, parcel, flags, new IdentityCollection());
  }

  public static com.albelix.rewards.model.Outcome read(Parcel parcel, IdentityCollection context)
  {
    int id;
    // An id not yet in the context means full field data follows in the parcel. Otherwise the
    // parcel holds only a back-reference.
    if (!context.containsKey(id = parcel.readInt()))
    {
      // reserve a slot first so that nested reads can detect instance loops
      int reservation = context.reserve();
      com.albelix.rewards.model.Outcome instance = new com.albelix.rewards.model.Outcome ();
      context.put(reservation, instance);
      // Uses the same context, so a ProvisioningFrequency written twice in one parcel is read back
      // as one object. The read order (frequency, action, value) must match write exactly.
      InjectionUtil.setField(com.albelix.rewards.model.Outcome .class, instance, "provisioningFrequency", ProvisioningFrequency$$Parcelable.read(parcel, context));
      InjectionUtil.setField(com.albelix.rewards.model.Outcome .class, instance, "action", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.Outcome .class, instance, "value", parcel.readInt());
      // Stores the finished object under the id taken from the parcel, so later back-references to
      // that id resolve to it.
      context.put(id, instance);
      return instance;
    }
    // An id that is present but still marked reserved has no finished object to hand back, so
    // reading stops with an exception.
    if (context.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    return (com.albelix.rewards.model.Outcome ) context.get(id);
  }

  public static void write(com.albelix.rewards.model.Outcome object, Parcel parcel, int flags, IdentityCollection context)
  {
    int id;
    // getKey gives -1 for an object not yet written in this parcel. Any other result is the id
    // already assigned to it.
    if ((id = context.getKey(object)) != -1)
    {
      parcel.writeInt(id);
      return;
    }
    // put assigns the new id, which is written before the fields so read sees it first and can
    // register the instance.
    parcel.writeInt(context.put(object));
    ProvisioningFrequency$$Parcelable.write((com.albelix.rewards.model.ProvisioningFrequency ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Outcome .class, object, "provisioningFrequency"), parcel, flags, context);
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Outcome .class, object, "action"));
    // getField returns Object, so the value is cast to Integer and then unboxed for writeInt.
    parcel.writeInt((java.lang.Integer) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Outcome .class, object, "value"));
  }

  @Override
  public com.albelix.rewards.model.Outcome getParcel() {
    return outcome;
  }
}
