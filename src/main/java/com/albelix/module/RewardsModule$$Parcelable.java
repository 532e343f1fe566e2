/*
 * Lets Android carry a RewardsModule through a Parcel by writing its fields in a fixed sequence
 * and reading them back in that same sequence. The static write and read methods do the work, and
 * other adapters can call them directly to embed a RewardsModule in their own records. They share
 * one IdentityCollection, so an instance met twice in the same parcel is written in full once and
 * afterwards only by its key. Private fields are reached through InjectionUtil reflection and
 * public ones directly. Nested Template and LoginSettings values are handed to their own adapters
 * at fixed points in the stream.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class RewardsModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.RewardsModule>
{

  /**
   * The wrapped instance: set by the constructor, read by writeToParcel, and returned unchanged by
   * getParcel.
   */
  private com.albelix.module.RewardsModule rewardsModule$$0;

  public RewardsModule$$Parcelable(com.albelix.module.RewardsModule rewardsModule$$2) {
    rewardsModule$$0 = rewardsModule$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write means identity sharing only holds within this one
    // parcel.
    com.albelix.module.RewardsModule$$Parcelable.write(rewardsModule$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The record starts with an int key. If the context already knows this instance, only that key
   * is written and nothing follows. Otherwise the key returned by put is written, then all fields.
   * For example, a module referenced twice in one parcel appears once in full and once as a bare
   * key.
   */
  public static void write(com.albelix.module.RewardsModule rewardsModule$$1, Parcel parcel$$2, int flags, IdentityCollection parcelContext$$1) {
    int identity$$0 = parcelContext$$1.getKey(rewardsModule$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      // The instance is registered before its fields are written. A nested Template or
      // LoginSettings that leads back to this same module then finds it in the context and writes
      // only its key instead of recursing.
      parcel$$2.writeInt(parcelContext$$1.put(rewardsModule$$1));
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.RewardsModule.class, rewardsModule$$1, "programId")));
      // This value is unboxed straight to an int, so this slot has no null marker and read takes
      // exactly one int back.
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "untilMidnightDays")).intValue());
      // A nullable Boolean is written as a marker int. Null writes -1 alone; otherwise 1 is
      // written, followed by 1 for true or 0 for false. So FALSE becomes 1, 0 and null becomes -1.
      // The other Boolean fields below use the same layout.
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "showActivityDensity") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "showActivityDensity")).booleanValue() ? 1 : 0);
      }
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "licenceCheckEnabled") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(rewardsModule$$1.timezone);
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "linkedMember")));
      // clubId uses the same marker rule, with the number itself as the second int: 42 is written
      // as 1, 42, and null as -1 only.
      if (rewardsModule$$1.clubId == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(rewardsModule$$1.clubId.intValue());
      }
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "helpUrl")));
      if (rewardsModule$$1.showSite == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(rewardsModule$$1.showSite.booleanValue() ? 1 : 0);
      }
      // The Template's bytes are written by its own adapter in the middle of this record, using
      // the same flags and context. read must call the matching reader at exactly this position.
      com.albelix.myfitapplib.model.Template$$Parcelable.write(rewardsModule$$1.facebookTemplate, parcel$$2, flags, parcelContext$$1);
      // modulePartOfApp is a primitive boolean, so there is no marker, just a single 1 or 0.
      parcel$$2.writeInt(rewardsModule$$1.modulePartOfApp ? 1 : 0);
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "filters")));
      // The enum is stored by its name() string, and a null type is stored as a null string. There
      // is no separate marker, because readString can return null directly.
      if (rewardsModule$$1.type == null) {
        parcel$$2.writeString(null);
      } else {
        parcel$$2.writeString(rewardsModule$$1.type.name());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "hidePriceIfZero") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "hidePriceIfZero")).booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(rewardsModule$$1.param1);
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "srcType")).intValue());
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "identityProviderId")).intValue());
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "showWaitListDetail") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "showWaitListDetail")).booleanValue() ? 1 : 0);
      }
      if (rewardsModule$$1.uiV2Enabled == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(rewardsModule$$1.uiV2Enabled.booleanValue() ? 1 : 0);
      }
      if (rewardsModule$$1.showLocation == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(rewardsModule$$1.showLocation.booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(rewardsModule$$1.name);
      // LoginSettings is fetched reflectively from Module and written by its own adapter with the
      // shared context, so repeated settings objects collapse to keys as well.
      com.albelix.module.LoginSettings$$Parcelable.write(((LoginSettings) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, rewardsModule$$1, "loginSettings")), parcel$$2, flags, parcelContext$$1);
      parcel$$2.writeString(rewardsModule$$1.layoutType);
      // id uses an int marker followed by a long. Null writes only -1, while 7 writes 1 and then
      // the long 7.
      if (rewardsModule$$1.id == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeLong(rewardsModule$$1.id.longValue());
      }
      parcel$$2.writeString(rewardsModule$$1.additionalSettingsId);
    }
  }

  @Override
  public com.albelix.module.RewardsModule getParcel() {
    return rewardsModule$$0;
  }

  /**
   * Android looks up this static CREATOR field when unparcelling; building the wrapper is
   * delegated to ModelParcelCreator.
   */
  public static final Parcelable.Creator<RewardsModule$$Parcelable> CREATOR = new ModelParcelCreator(28);

  /**
   * Reverses write. It reads the key and returns the instance already built for a known key.
   * Otherwise it creates a new RewardsModule and fills it from the stream in exactly the order
   * write used. Any field added, removed or moved in write must be mirrored here, or every later
   * field reads the wrong bytes.
   */
  public static com.albelix.module.RewardsModule read(Parcel parcel$$3, IdentityCollection parcelContext$$2) {
    com.albelix.module.RewardsModule rewardsModule$$6;
    int identity$$1 = parcel$$3.readInt();
    if (parcelContext$$2.containsKey(identity$$1)) {
      // A key that is still only reserved has no finished object behind it. Meeting it here means
      // an instance loop, so reading stops with ParcelerRuntimeException rather than return a
      // half-built value.
      if (parcelContext$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (com.albelix.module.RewardsModule) parcelContext$$2.get(identity$$1);
      
    } else {
      // The empty instance is placed in the context under a fresh reservation before any field is
      // read. Nested readers that come back to it during the reads below therefore find this
      // object.
      int reservation$$0 = parcelContext$$2.reserve();
      com.albelix.module.RewardsModule rewardsModule$$3 = new com.albelix.module.RewardsModule();
      parcelContext$$2.put(reservation$$0, rewardsModule$$3);
      org.parceler.InjectionUtil.setField(com.albelix.module.RewardsModule.class, rewardsModule$$3, "programId", parcel$$3.readString());
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "untilMidnightDays", Integer.valueOf(parcel$$3.readInt()));
      // The ternary reads the marker first and evaluates the second readInt only when the marker
      // is not negative. A -1 therefore consumes one int and a 1 consumes two, matching write.
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "showActivityDensity", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "licenceCheckEnabled", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      rewardsModule$$3.timezone = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "linkedMember", parcel$$3.readString());
      rewardsModule$$3.clubId = parcel$$3.readInt() < 0? null : Integer.valueOf(parcel$$3.readInt());
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "helpUrl", parcel$$3.readString());
      rewardsModule$$3.showSite = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      // Template is read here because write emitted it right after showSite; moving either call
      // alone shifts the rest of the stream.
      rewardsModule$$3.facebookTemplate = com.albelix.myfitapplib.model.Template$$Parcelable.read(parcel$$3, parcelContext$$2);
      rewardsModule$$3.modulePartOfApp = (parcel$$3.readInt() == 1);
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "filters", parcel$$3.readString());
      String read$$2;
      read$$2 = parcel$$3.readString();
      // Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
      // ModuleType.
      rewardsModule$$3.type = (read$$2 == null ? null : Enum.valueOf(com.albelix.module.Module.ModuleType.class, read$$2));
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "hidePriceIfZero", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      rewardsModule$$3.param1 = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "srcType", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "identityProviderId", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "showWaitListDetail", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      rewardsModule$$3.uiV2Enabled = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      rewardsModule$$3.showLocation = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      rewardsModule$$3.name = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, rewardsModule$$3, "loginSettings", com.albelix.module.LoginSettings$$Parcelable.read(parcel$$3, parcelContext$$2));
      rewardsModule$$3.layoutType = parcel$$3.readString();
      // readLong runs only after a non-negative marker, mirroring the int-then-long layout of
      // write.
      rewardsModule$$3.id = parcel$$3.readInt() < 0? null : Long.valueOf(parcel$$3.readLong());
      rewardsModule$$3.additionalSettingsId = parcel$$3.readString();
      // Once every field is set, the finished object is stored under the key read from the stream,
      // so later references to that key resolve to it.
      parcelContext$$2.put(identity$$1, rewardsModule$$3);
      rewardsModule$$6 = rewardsModule$$3;
    }

    return rewardsModule$$6;
  }
}
