package com.albelix.rewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.DateFormatter;

import creator.CommentTextWatcher;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

import reflection.FieldAccess;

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
    write(reward, parcel, flags, new ParcelContext());
  }

  public static com.albelix.rewards.model.Reward read(Parcel parcel, ParcelContext context)
  {
    int id;
    // The first int is the instance id that write() assigned; seeing it again means a shared
    // reference.
    if (!context.containsId(id = parcel.readInt()))
    {
      // reserve a slot first so that nested reads can detect instance loops
      int reservation = context.reserveId(ParcelContext.NULL_ID);
      com.albelix.rewards.model.Reward instance = new com.albelix.rewards.model.Reward ();
      context.put(reservation, instance);
      // Field order must match write() one for one; booleans travel as ints, with 1 read as true
      // and anything else as false.
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "accountId", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "isDeleted", parcel.readInt() == 1);
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "walletBalance", parcel.readInt());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "imageUrl", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "name", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "description", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "id", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "isActive", parcel.readInt() == 1);
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "programId", parcel.readString());
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "longDesc", parcel.readString());
      // outcome is read last, through the shared context, so an Outcome shared by several Rewards
      // in one parcel is read back as one instance.
      FieldAccess.setField(com.albelix.rewards.model.Reward .class, instance, "outcome", Outcome$$Parcelable.read(parcel, context));
      // Registering under the writer's id lets later references to this Reward resolve to this
      // object.
      context.put(id, instance);
      return instance;
    }
    // A reserved but unfinished id signals a cycle; the read aborts rather than returning a
    // half-built object.
    if (context.isLoop(id)) throw new DateFormatter("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    return (com.albelix.rewards.model.Reward ) context.instances.get(id);
  }

  public static void write(com.albelix.rewards.model.Reward object, Parcel parcel, int flags, ParcelContext context)
  {
    int id;
    // An already-written Reward becomes just its id; -1 marks a first sighting.
    if ((id = context.getId(object)) != -1)
    {
      parcel.writeInt(id);
      return;
    }
    // Reserve the id before the fields so nested writes referring back stop at the id.
    parcel.writeInt(context.reserveId(object));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "accountId"));
    // true is written as 1 and false as 0, matching the readInt() == 1 on the read side.
    parcel.writeInt(((Boolean) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "isDeleted")) == true ? 1 : 0);
    parcel.writeInt((java.lang.Integer) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "walletBalance"));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "imageUrl"));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "name"));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "description"));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "id"));
    parcel.writeInt(((Boolean) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "isActive")) == true ? 1 : 0);
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "programId"));
    parcel.writeString((java.lang.String ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "longDesc"));
    // outcome is written last to match read(); a new ParcelContext per writeToParcel call means
    // sharing is tracked only within one parcel write.
    Outcome$$Parcelable.write((com.albelix.rewards.model.Outcome ) FieldAccess.getField(object, com.albelix.rewards.model.Reward .class, "outcome"), parcel, flags, context);
  }

  @Override
  public com.albelix.rewards.model.Reward getParcel() {
    return reward;
  }
}
