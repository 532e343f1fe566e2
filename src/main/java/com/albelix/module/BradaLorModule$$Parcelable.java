/*
 * Parcels a BradaLorModule for Android through Parceler. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection and hand it to the static write or read, which pass it on to the
 * Template and LoginSettings helpers for nested records. An instance already met in the same pass
 * is written as just its identity int, and read returns the instance stored under that identity
 * instead of building a new one. Nullable values go as a -1 or 1 marker, with the value following
 * only when present. Enums go as their name(), and fields declared on Module are reached by name
 * through InjectionUtil.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

/**
 * Writes and reads a BradaLorModule, with its Module fields, as one flat Parcel record. The field
 * order in write and read must match exactly. Each slot is consumed by position, so one change on
 * one side shifts every later value.
 */
public class BradaLorModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.BradaLorModule>
{

  /**
   * The wrapped module. The constructor sets it, writeToParcel writes it out and getParcel hands
   * it back.
   */
  private com.albelix.module.BradaLorModule bradaLorModule$$0;

  public BradaLorModule$$Parcelable(com.albelix.module.BradaLorModule bradaLorModule$$2) {
    bradaLorModule$$0 = bradaLorModule$$2;
  }

  @Override
  public int describeContents() {
    // Zero reports that the flattened record holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags$$1) {
    // A new IdentityCollection is made for each top-level write, so identities are shared only
    // across the nested Template and LoginSettings writes of this one call.
    write(bradaLorModule$$0, parcel$$4, flags$$1, new IdentityCollection());
  }

  public static void write(BradaLorModule bradaLorModule$$5, Parcel parcel$$6, int flags$$6, IdentityCollection parcelContext$$4) {
    // getKey gives -1 for an instance not yet written in this pass. Any other value means it went
    // out earlier, so only its identity is written and read resolves it to that same object.
    int identity$$3 = parcelContext$$4.getKey(bradaLorModule$$5);
    if (identity$$3 != -1) {
      parcel$$6.writeInt(identity$$3);
    }
    else{
      // The instance is registered before its fields go out, so a nested write that reaches this
      // same module again emits only the identity instead of recursing.
      identity$$3 = parcelContext$$4.put(bradaLorModule$$5);
      parcel$$6.writeInt(identity$$3);
      parcel$$6.writeString(bradaLorModule$$5.bradaLorId);
      // Primitive booleans take one int, 1 or 0, with no null marker. Read treats any value other
      // than 1 as false.
      parcel$$6.writeInt(bradaLorModule$$5.completedWorkoutsEnabled ? 1 : 0);
      parcel$$6.writeInt(bradaLorModule$$5.discoveryEnabled ? 1 : 0);
      parcel$$6.writeInt(bradaLorModule$$5.recentlyViewedEnabled ? 1 : 0);
      parcel$$6.writeInt(bradaLorModule$$5.favouritesEnabled ? 1 : 0);
      // The enum travels by constant name and read feeds it to Enum.valueOf, so a parcel holding a
      // name that is no longer a BradaLorTab constant throws IllegalArgumentException on read.
      parcel$$6.writeString(bradaLorModule$$5.tabDefault == null ? null : bradaLorModule$$5.tabDefault.name());
      parcel$$6.writeString(bradaLorModule$$5.url);
      // Module fields are looked up by string name through InjectionUtil, so renaming one in
      // Module is not caught by the compiler and fails only when this line runs.
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "untilMidnightDays"));

      // Nullable Boolean layout is -1 alone for null, otherwise 1 followed by 1 or 0. For example,
      // false becomes the two ints 1, 0, and null becomes the single int -1.
      if (InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "showActivityDensity") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "showActivityDensity") ? 1 : 0);
      }



      if (InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "licenceCheckEnabled") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "licenceCheckEnabled") ? 1 : 0);
      }



      parcel$$6.writeString(bradaLorModule$$5.timezone);
      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "linkedMember"));


      if (bradaLorModule$$5.clubId == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(bradaLorModule$$5.clubId);
      }


      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "helpUrl"));


      if (bradaLorModule$$5.showSite == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(bradaLorModule$$5.showSite ? 1 : 0);
      }



      // The template record is written inline by its own helper with the shared context. It sits
      // between showSite and modulePartOfApp, and a template already met in this pass becomes a
      // back-reference.
      Template$$Parcelable.write(bradaLorModule$$5.facebookTemplate, parcel$$6, flags$$6, parcelContext$$4);
      parcel$$6.writeInt(bradaLorModule$$5.modulePartOfApp ? 1 : 0);
      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "filters"));
      parcel$$6.writeString(bradaLorModule$$5.type != null ? bradaLorModule$$5.type.name() : null);

      if (InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "hidePriceIfZero") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "hidePriceIfZero") ? 1 : 0);
      }



      parcel$$6.writeString(bradaLorModule$$5.param1);
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "srcType"));
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "identityProviderId"));

      if (InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "showWaitListDetail") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "showWaitListDetail") ? 1 : 0);
      }



      if (bradaLorModule$$5.uiV2Enabled == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(bradaLorModule$$5.uiV2Enabled ? 1 : 0);
      }



      if (bradaLorModule$$5.showLocation == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(bradaLorModule$$5.showLocation ? 1 : 0);
      }



      parcel$$6.writeString(bradaLorModule$$5.name);
      // loginSettings is fetched from Module by name and written by its helper at this exact
      // position with the same context.
      LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, bradaLorModule$$5, "loginSettings"), parcel$$6, flags$$6, parcelContext$$4);
      parcel$$6.writeString(bradaLorModule$$5.layoutType);


      if (bradaLorModule$$5.id == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeLong(bradaLorModule$$5.id);
      }


      parcel$$6.writeString(bradaLorModule$$5.additionalSettingsId);
    }
  }

  /**
   * Android looks up this static field, by the name CREATOR, to rebuild the wrapper from a parcel.
   */
  public static final Parcelable.Creator<BradaLorModule$$Parcelable> CREATOR = new Parcelable.Creator<BradaLorModule$$Parcelable>() {
    @Override
    public BradaLorModule$$Parcelable createFromParcel(Parcel parcel$$11) {
      // Each top-level read gets its own IdentityCollection, matching the fresh one that
      // writeToParcel uses.
      return new BradaLorModule$$Parcelable(read(parcel$$11, new IdentityCollection()));
    }

    @Override
    public BradaLorModule$$Parcelable[] newArray(int size) {
      return new BradaLorModule$$Parcelable[size];
    }
  };

  public static com.albelix.module.BradaLorModule read(Parcel parcel$$12, IdentityCollection parcelContext$$6) {
    com.albelix.module.BradaLorModule bradaLorModule$$1;
    // The first int is always the identity, whether a full record or a bare back-reference
    // follows.
    int identity$$5 = parcel$$12.readInt();
    if (parcelContext$$6.containsKey(identity$$5)) {
      // A reserved key belongs to an instance whose fields are still being read, so it cannot be
      // handed out yet.
      if (parcelContext$$6.isReserved(identity$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // This is a back-reference: the earlier instance is reused and no further slots are
      // consumed.
      bradaLorModule$$1 = (BradaLorModule) parcelContext$$6.get(identity$$5);
    }
    else{
      // A key is reserved and the empty instance is stored under it before any nested read runs.
      // The instance is stored under the identity from the parcel only after the last field.
      int reservation$$0 = parcelContext$$6.reserve();
      bradaLorModule$$1 = new BradaLorModule();
      parcelContext$$6.put(reservation$$0, bradaLorModule$$1);
      bradaLorModule$$1.bradaLorId = parcel$$12.readString();
      bradaLorModule$$1.completedWorkoutsEnabled = parcel$$12.readInt() == 1;
      bradaLorModule$$1.discoveryEnabled = parcel$$12.readInt() == 1;
      bradaLorModule$$1.recentlyViewedEnabled = parcel$$12.readInt() == 1;
      bradaLorModule$$1.favouritesEnabled = parcel$$12.readInt() == 1;
      String enum$$49 = parcel$$12.readString();
      // A null name restores null. A non-null name must match a BradaLorTab constant exactly, or
      // Enum.valueOf throws.
      bradaLorModule$$1.tabDefault = enum$$49 == null ? null : (BradaLorModule.BradaLorTab) Enum.valueOf(BradaLorModule.BradaLorTab.class, enum$$49);
      bradaLorModule$$1.url = parcel$$12.readString();
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "untilMidnightDays", parcel$$12.readInt());

      // The marker is read first, and the second readInt runs only when the marker is
      // non-negative. So null consumes one slot and a value two, matching write.
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "showActivityDensity", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      InjectionUtil.setField(Module.class, bradaLorModule$$1, "licenceCheckEnabled", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      bradaLorModule$$1.timezone = parcel$$12.readString();
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "linkedMember", parcel$$12.readString());


      // The same marker rule applies, and the second readInt is boxed into the Integer clubId.
      bradaLorModule$$1.clubId = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt();


      InjectionUtil.setField(Module.class, bradaLorModule$$1, "helpUrl", parcel$$12.readString());


      bradaLorModule$$1.showSite = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      // Consumes the whole nested template record that Template$$Parcelable.write put at this
      // position.
      bradaLorModule$$1.facebookTemplate = Template$$Parcelable.read(parcel$$12, parcelContext$$6);
      bradaLorModule$$1.modulePartOfApp = parcel$$12.readInt() == 1;
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "filters", parcel$$12.readString());
      String enum$$51 = parcel$$12.readString();
      bradaLorModule$$1.type = enum$$51 == null ? null : (Module.ModuleType) Enum.valueOf(Module.ModuleType.class, enum$$51);

      InjectionUtil.setField(Module.class, bradaLorModule$$1, "hidePriceIfZero", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      bradaLorModule$$1.param1 = parcel$$12.readString();
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "srcType", parcel$$12.readInt());
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "identityProviderId", parcel$$12.readInt());

      InjectionUtil.setField(Module.class, bradaLorModule$$1, "showWaitListDetail", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      bradaLorModule$$1.uiV2Enabled = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      bradaLorModule$$1.showLocation = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      bradaLorModule$$1.name = parcel$$12.readString();
      InjectionUtil.setField(Module.class, bradaLorModule$$1, "loginSettings", LoginSettings$$Parcelable.read(parcel$$12, parcelContext$$6));
      bradaLorModule$$1.layoutType = parcel$$12.readString();
      // Marker first, then a long payload, mirroring the writeLong on the write side.
      if (parcel$$12.readInt() < 0) {
        bradaLorModule$$1.id = null;
      } else {
        bradaLorModule$$1.id = parcel$$12.readLong();
      }

      bradaLorModule$$1.additionalSettingsId = parcel$$12.readString();
      // Stored under the identity read from the parcel, so later back-references in this pass
      // resolve to this instance.
      parcelContext$$6.put(identity$$5, bradaLorModule$$1);
    }
    return bradaLorModule$$1;
  }

  @Override
  public com.albelix.module.BradaLorModule getParcel() {
    // Returns the very instance given to the constructor or built by read, not a copy.
    return bradaLorModule$$0;
  }
}
