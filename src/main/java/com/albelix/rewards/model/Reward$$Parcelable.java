/*
 * Carries a Reward and its nested Outcome through an Android Parcel. write records each object in
 * an IdentityCollection and writes either its id alone, for an object already written, or its id
 * plus all fields. read takes the id and either rebuilds the Reward by setting its private fields
 * through InjectionUtil, or returns the instance already stored under that id. The nested Outcome
 * is handled by Outcome$$Parcelable, which in turn handles ProvisioningFrequency, all with the
 * same context. The parcel layout is therefore the Reward fields, then the Outcome block, then the
 * frequency block.
 */
package com.albelix.rewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class Reward$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.rewards.model.Reward>
{
  private com.albelix.rewards.model.Reward reward;
  public static final Creator<Reward$$Parcelable> CREATOR = new CommentTextWatcher(25);

  public Reward$$Parcelable(com.albelix.rewards.model.Reward object)
  {
    reward = object;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Starts a new context per top-level write, so ids are only meaningful inside this parcel.
    write(reward, parcel, flags, new IdentityCollection());
  }

  public static com.albelix.rewards.model.Reward read(Parcel parcel, IdentityCollection context)
  {
    int id;
    // A new id means all eleven fields follow. A known id is a back-reference with nothing after
    // it.
    if (!context.containsKey(id = parcel.readInt()))
    {
      // reserve a slot first so that nested reads can detect instance loops
      int reservation = context.reserve();
      // The no-argument constructor is used, so fields not set below keep their Java defaults
      // before injection.
      com.albelix.rewards.model.Reward instance = new com.albelix.rewards.model.Reward ();
      context.put(reservation, instance);
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "accountId", parcel.readString());
      // Booleans travel as ints. Only 1 reads as true and any other value reads as false.
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "isDeleted", parcel.readInt() == 1);
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "walletBalance", parcel.readInt());
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "imageUrl", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "name", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "description", parcel.readString());
      // The read order must match write exactly: accountId, isDeleted, walletBalance, imageUrl,
      // name, description, id, isActive, programId, longDesc, outcome.
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "id", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "isActive", parcel.readInt() == 1);
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "programId", parcel.readString());
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "longDesc", parcel.readString());
      // Passing the same context lets an Outcome, or its frequency, shared within this parcel come
      // back as one instance.
      InjectionUtil.setField(com.albelix.rewards.model.Reward .class, instance, "outcome", Outcome$$Parcelable.read(parcel, context));
      // Registers the finished Reward under its parcel id so later back-references resolve to it.
      context.put(id, instance);
      return instance;
    }
    // Throws when the known id still points at a reserved slot instead of a completed Reward.
    if (context.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    return (com.albelix.rewards.model.Reward ) context.get(id);
  }

  public static void write(com.albelix.rewards.model.Reward object, Parcel parcel, int flags, IdentityCollection context)
  {
    int id;
    // getKey returns -1 for an object not yet in the context, and any other value is its existing
    // id.
    if ((id = context.getKey(object)) != -1)
    {
      // A repeated Reward is written as its id only, and read resolves it through context.get.
      parcel.writeInt(id);
      return;
    }
    // put assigns and returns the new id, which is written before the fields because read consumes
    // it first.
    parcel.writeInt(context.put(object));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "accountId"));
    // The Boolean field is unboxed and written as 1 for true and 0 for false, matching the == 1
    // test in read.
    parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "isDeleted")) == true ? 1 : 0);
    // walletBalance comes back as Object, so it is cast to Integer and then unboxed.
    parcel.writeInt((java.lang.Integer) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "walletBalance"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "imageUrl"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "name"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "description"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "id"));
    parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "isActive")) == true ? 1 : 0);
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "programId"));
    parcel.writeString((java.lang.String ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "longDesc"));
    // outcome is written last to match read(); a new IdentityCollection per writeToParcel call means
    // sharing is tracked only within one parcel write.
    Outcome$$Parcelable.write((com.albelix.rewards.model.Outcome ) InjectionUtil.getField(Object.class, com.albelix.rewards.model.Reward .class, object, "outcome"), parcel, flags, context);
  }

  @Override
  public com.albelix.rewards.model.Reward getParcel() {
    return reward;
  }
}
