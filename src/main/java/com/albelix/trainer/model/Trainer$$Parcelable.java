/*
 * Flattens a Trainer into an Android Parcel and rebuilds it from one, for the Parceler library.
 * writeToParcel starts a fresh IdentityCollection and calls write, which reads the private fields
 * by reflection and writes them in a fixed order. read consumes the values in that same order and
 * sets them back by reflection. Both sides track instances in the identity collection, so an
 * object that appears twice in one parcel is written once and afterwards only referenced by its
 * key.
 */
package com.albelix.trainer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

// Parcel type implementation for class com.albelix.trainer.model.Trainer
public class Trainer$$Parcelable
 implements android.os.Parcelable, ParcelWrapper {
  private Trainer trainer;
  public Trainer$$Parcelable(Trainer trainer) {
    this.trainer = trainer;
  }
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<Trainer$$Parcelable> CREATOR
      = new ParcelCreator(26);
  @Override
  public int describeContents() {
    return 0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(trainer, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(Trainer trainer, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
    // A key other than -1 means this instance was already written into this parcel, so only its
    // key is written and the reader resolves it to the same object.
    int identity$$0 = parcelContext$$0.getKey(trainer);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
      return;
    }
    // put assigns a new key, which is written before any field so that read can register the
    // object under it first.
    parcel$$0.writeInt(parcelContext$$0.put(trainer));
    // The fields are private, so they go through InjectionUtil. The order here (firstName,
    // lastName, password, roles, id, username) must match read exactly, because a Parcel carries
    // no field names.
    parcel$$0.writeString((String) InjectionUtil.getField(Object.class, Trainer.class, trainer, "firstName"));
    parcel$$0.writeString((String) InjectionUtil.getField(Object.class, Trainer.class, trainer, "lastName"));
    parcel$$0.writeString((String) InjectionUtil.getField(Object.class, Trainer.class, trainer, "password"));
    // Roles are written as -1 for null, otherwise as the size followed by each entry. For example,
    // ["a","b"] becomes 2, "a", "b", while an empty list writes 0 and reads back as an empty list,
    // not null.
    if (InjectionUtil.getField(Object.class, Trainer.class, trainer, "roles") == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(((ArrayList<?>) InjectionUtil.getField(Object.class, Trainer.class, trainer, "roles")).size());
      for (String stringItem : (ArrayList<String>) InjectionUtil.getField(Object.class, Trainer.class, trainer, "roles")) {
        parcel$$0.writeString(stringItem);
      }
    }
    parcel$$0.writeString((String) InjectionUtil.getField(Object.class, Trainer.class, trainer, "id"));
    parcel$$0.writeString((String) InjectionUtil.getField(Object.class, Trainer.class, trainer, "username"));
  }
  public static Trainer read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$1.readInt();
    // A known key means the object is either finished, and returned as the shared instance, or
    // only reserved, meaning it is still being built further up the stack.
    if (parcelContext$$1.containsKey(identity$$1)) {
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Trainer) parcelContext$$1.get(identity$$1);
    }
    // The new, still empty Trainer is registered under a freshly reserved slot before its fields
    // are read. At the end it is also stored under the key read from the parcel, which is the key
    // later references in the stream look up.
    int identity$$2 = parcelContext$$1.reserve();
    Trainer trainer;
    trainer = new Trainer();
    parcelContext$$1.put(identity$$2, trainer);
    InjectionUtil.setField(Trainer.class, trainer, "firstName", parcel$$1.readString());
    InjectionUtil.setField(Trainer.class, trainer, "lastName", parcel$$1.readString());
    InjectionUtil.setField(Trainer.class, trainer, "password", parcel$$1.readString());
    ArrayList<String> arrayList$$2;
    {
      int count$$2 = parcel$$1.readInt();
      // A negative count restores a null list, mirroring the -1 that write produces for null
      // roles.
      if (count$$2 < 0) {
        arrayList$$2 = null;
      } else {
        arrayList$$2 = new ArrayList<>(count$$2);
        for (int index$$3 = 0; index$$3 < count$$2; index$$3++) {
          arrayList$$2.add(parcel$$1.readString());
        }
      }
    }
    InjectionUtil.setField(Trainer.class, trainer, "roles", arrayList$$2);
    InjectionUtil.setField(Trainer.class, trainer, "id", parcel$$1.readString());
    InjectionUtil.setField(Trainer.class, trainer, "username", parcel$$1.readString());
    // Registering under the stream key makes any later occurrence of the same key return this
    // instance instead of reading its fields again.
    parcelContext$$1.put(identity$$1, trainer);

    return trainer;
  }
  @Override
  public Trainer getParcel() {
    return trainer;
  }
}
