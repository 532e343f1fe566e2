/*
 * Moves a ScreenModule through a Parcel. Its own screenId, isTabRoot and selectedTabIndex go
 * first, followed by the inherited Module fields in a fixed sequence. The static write and read
 * can be called by other adapters, and they share one IdentityCollection with the nested Template
 * and LoginSettings adapters. An instance therefore appears in full once per parcel, and repeats
 * become keys. Private fields go through InjectionUtil reflection. read must consume values in
 * precisely the order write produces them.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ScreenModule$$Parcelable
    implements Parcelable, ParcelWrapper<ScreenModule>
{

  /**
   * The ScreenModule held by this wrapper: given to the constructor, serialized by writeToParcel,
   * and returned as-is by getParcel.
   */
  private com.albelix.module.ScreenModule screenModule$$0;

  public ScreenModule$$Parcelable(com.albelix.module.ScreenModule screenModule$$2) {
    screenModule$$0 = screenModule$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new IdentityCollection, so shared references are only collapsed
    // within this parcel.
    ScreenModule$$Parcelable.write(screenModule$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes a leading int key. A key the context already holds means this object is already in the
   * parcel, so that key alone is written. A new object gets the key from put, followed by every
   * field. Example: the same screen reached from two places yields one full record and one bare
   * key.
   */
  public static void write(com.albelix.module.ScreenModule screenModule$$1, Parcel parcel$$2, int flags, IdentityCollection parcelContext$$1) {
    int identity$$0 = parcelContext$$1.getKey(screenModule$$1);
    if (identity$$0 != -1) {
      parcel$$2.writeInt(identity$$0);
    } else {
      // Registering before the fields keeps a nested object that refers back to this screen from
      // recursing into it again; it finds the key instead.
      parcel$$2.writeInt(parcelContext$$1.put(screenModule$$1));
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.ScreenModule.class, screenModule$$1, "screenId")));
      // isTabRoot is a nullable Boolean. It is written as -1 when null, or as 1 then 1/0 for
      // true/false, so Boolean.TRUE becomes the pair 1, 1.
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.ScreenModule.class, screenModule$$1, "isTabRoot") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.ScreenModule.class, screenModule$$1, "isTabRoot")).booleanValue() ? 1 : 0);
      }
      // selectedTabIndex is a primitive int in ScreenModule, so it is written as one int with no
      // null marker.
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.ScreenModule.class, screenModule$$1, "selectedTabIndex")).intValue());
      // untilMidnightDays is unboxed to a plain int as well; read takes back exactly one int for
      // it.
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "untilMidnightDays")).intValue());
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "showActivityDensity") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "showActivityDensity")).booleanValue() ? 1 : 0);
      }
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "licenceCheckEnabled") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(screenModule$$1.timezone);
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "linkedMember")));
      // clubId 5 becomes 1, 5, and null becomes a lone -1.
      if (screenModule$$1.clubId == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(screenModule$$1.clubId.intValue());
      }
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "helpUrl")));
      if (screenModule$$1.showSite == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(screenModule$$1.showSite.booleanValue() ? 1 : 0);
      }
      // The Template's data is written here by its own adapter with the shared flags and context,
      // so read must call the Template reader at this same point.
      com.albelix.myfitapplib.model.Template$$Parcelable.write(screenModule$$1.facebookTemplate, parcel$$2, flags, parcelContext$$1);
      // modulePartOfApp is a primitive boolean and takes a single int, 1 or 0, with no marker.
      parcel$$2.writeInt(screenModule$$1.modulePartOfApp ? 1 : 0);
      parcel$$2.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "filters")));
      // type is stored by name(), and null is stored as a null string, which readString gives back
      // as null.
      if (screenModule$$1.type == null) {
        parcel$$2.writeString(null);
      } else {
        parcel$$2.writeString(screenModule$$1.type.name());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "hidePriceIfZero") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "hidePriceIfZero")).booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(screenModule$$1.param1);
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "srcType")).intValue());
      parcel$$2.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "identityProviderId")).intValue());
      if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "showWaitListDetail") == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(((Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "showWaitListDetail")).booleanValue() ? 1 : 0);
      }
      if (screenModule$$1.uiV2Enabled == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(screenModule$$1.uiV2Enabled.booleanValue() ? 1 : 0);
      }
      if (screenModule$$1.showLocation == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeInt(screenModule$$1.showLocation.booleanValue() ? 1 : 0);
      }
      parcel$$2.writeString(screenModule$$1.name);
      // LoginSettings is pulled from Module reflectively and written by its own adapter, sharing
      // the identity context with this record.
      com.albelix.module.LoginSettings$$Parcelable.write(((LoginSettings) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, screenModule$$1, "loginSettings")), parcel$$2, flags, parcelContext$$1);
      parcel$$2.writeString(screenModule$$1.layoutType);
      // id is written as a marker followed by a long: null gives -1 only, and 12 gives 1 then the
      // long 12.
      if (screenModule$$1.id == null) {
        parcel$$2.writeInt(-1);
      } else {
        parcel$$2.writeInt(1);
        parcel$$2.writeLong(screenModule$$1.id.longValue());
      }
      parcel$$2.writeString(screenModule$$1.additionalSettingsId);
    }
  }

  @Override
  public ScreenModule getParcel() {
    return screenModule$$0;
  }

  /**
   * The static CREATOR field Android reads when unparcelling this wrapper; ModelParcelCreator
   * builds it.
   */
  public static final Parcelable.Creator<ScreenModule$$Parcelable> CREATOR = new ModelParcelCreator(29);

  /**
   * Mirrors write. A key already in the context returns the stored instance. Otherwise a new
   * ScreenModule is created and each field is assigned in exactly the order write emitted it.
   * Changing one method without the other misaligns every value that follows.
   */
  public static ScreenModule read(Parcel parcel$$3, IdentityCollection parcelContext$$2) {
    ScreenModule screenModule$$6;
    int identity$$1 = parcel$$3.readInt();
    if (parcelContext$$2.containsKey(identity$$1)) {
      // A reserved key has not yet been bound to a finished object. Reaching it again means an
      // instance loop, so ParcelerRuntimeException is thrown instead of returning a partial
      // object.
      if (parcelContext$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (ScreenModule) parcelContext$$2.get(identity$$1);
      
    } else {
      // The blank screen is stored in the context before its fields are read, so nested reads that
      // loop back to it obtain this same object.
      int reservation$$0 = parcelContext$$2.reserve();
      // The no-arg constructor sets type to SCREEN_MODULE, but the type read further down
      // overwrites it, even when the stored name was null.
      ScreenModule screenModule$$3 = new ScreenModule();
      parcelContext$$2.put(reservation$$0, screenModule$$3);
      org.parceler.InjectionUtil.setField(ScreenModule.class, screenModule$$3, "screenId", parcel$$3.readString());
      // The second readInt runs only when the marker is not negative, so a null uses one int and a
      // value uses two, as in write.
      org.parceler.InjectionUtil.setField(ScreenModule.class, screenModule$$3, "isTabRoot", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      org.parceler.InjectionUtil.setField(ScreenModule.class, screenModule$$3, "selectedTabIndex", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "untilMidnightDays", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "showActivityDensity", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "licenceCheckEnabled", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      screenModule$$3.timezone = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "linkedMember", parcel$$3.readString());
      screenModule$$3.clubId = parcel$$3.readInt() < 0? null : Integer.valueOf(parcel$$3.readInt());
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "helpUrl", parcel$$3.readString());
      screenModule$$3.showSite = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      screenModule$$3.facebookTemplate = com.albelix.myfitapplib.model.Template$$Parcelable.read(parcel$$3, parcelContext$$2);
      screenModule$$3.modulePartOfApp = parcel$$3.readInt() == 1;
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "filters", parcel$$3.readString());
      String read$$2;
      read$$2 = parcel$$3.readString();
      // An unknown stored name makes Enum.valueOf throw IllegalArgumentException.
      screenModule$$3.type = (read$$2 == null ? null : Enum.valueOf(com.albelix.module.Module.ModuleType.class, read$$2));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "hidePriceIfZero", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      screenModule$$3.param1 = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "srcType", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "identityProviderId", Integer.valueOf(parcel$$3.readInt()));
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "showWaitListDetail", parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1));
      screenModule$$3.uiV2Enabled = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      screenModule$$3.showLocation = parcel$$3.readInt() < 0? null : Boolean.valueOf(parcel$$3.readInt() == 1);
      screenModule$$3.name = parcel$$3.readString();
      org.parceler.InjectionUtil.setField(Module.class, screenModule$$3, "loginSettings", com.albelix.module.LoginSettings$$Parcelable.read(parcel$$3, parcelContext$$2));
      screenModule$$3.layoutType = parcel$$3.readString();
      // A negative marker skips readLong entirely, matching the lone -1 that write emits for a
      // null id.
      screenModule$$3.id = parcel$$3.readInt() < 0? null : Long.valueOf(parcel$$3.readLong());
      screenModule$$3.additionalSettingsId = parcel$$3.readString();
      // After all fields are filled, the object is stored under the key from the stream, so later
      // occurrences of that key return it.
      parcelContext$$2.put(identity$$1, screenModule$$3);
      screenModule$$6 = screenModule$$3;
    }

    return screenModule$$6;
  }
}
