/*
 * Writes a NativeAppModule to an Android Parcel and reads it back with Parceler's identity
 * tracking, so an instance appearing twice in one parcel is stored once and afterwards referenced
 * by its int key. The class's own fields come first, including the string map of SSO extra
 * parameters. The Module base fields follow in the same order and encoding that
 * NPSModule$$Parcelable uses. Private fields are reached reflectively through InjectionUtil.
 * Because the parcel holds no field names, write and read must list every field in identical
 * order.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class NativeAppModule$$Parcelable
    implements Parcelable, ParcelWrapper<NativeAppModule>
{

  /**
   * The module held by this wrapper; writeToParcel serializes it and getParcel returns it.
   */
  private NativeAppModule nativeAppModule$$0;

  public NativeAppModule$$Parcelable(NativeAppModule nativeAppModule$$0)
  {
    this.nativeAppModule$$0 = nativeAppModule$$0;
  }

  /**
   * Android requires this static CREATOR on every Parcelable; here ModelParcelCreator supplies it,
   * built with the argument 25.
   */
  public static final Parcelable.Creator<NativeAppModule$$Parcelable> CREATOR = new ModelParcelCreator(25);


  @Override
  public int describeContents()
  {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // Each call gets its own IdentityCollection, so the keys written by write are numbered afresh
    // for this parcel.
    write(nativeAppModule$$0, out, flags, new IdentityCollection());
  }


  @Override
  public NativeAppModule getParcel()
  {
    return nativeAppModule$$0;
  }

  /**
   * If the context already knows this object, only its key is written and the method stops, which
   * keeps shared or cyclic references from being written again. Otherwise put assigns a new key,
   * and that key is written first so read can register the instance under it.
   */
  public static void write(NativeAppModule nativeAppModule, Parcel parcel, int i, IdentityCollection parcelContext)
  {
    int first = parcelContext.getKey(nativeAppModule);
    if (first != -1) {
      parcel.writeInt(first);
      return;
    }
    parcel.writeInt(parcelContext.put(nativeAppModule));

    //Handle the properties
    parcel.writeString(((String) InjectionUtil.getField(Object.class, NativeAppModule.class, nativeAppModule, "ssoSettingsId")));
    parcel.writeString(((String) InjectionUtil.getField(Object.class, NativeAppModule.class, nativeAppModule, "androidPackageName")));
    parcel.writeString(((String) InjectionUtil.getField(Object.class, NativeAppModule.class, nativeAppModule, "playStoreUrl")));
    // The map is framed by its size: -1 for null, otherwise the count followed by each key and
    // then its value. For example, a two-entry map a=1, b=2 becomes 2, a, 1, b, 2 in the map's
    // iteration order.
    if (nativeAppModule.ssoExtraParams == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(nativeAppModule.ssoExtraParams.size());
      for (Map.Entry<String, String> entry : nativeAppModule.ssoExtraParams.entrySet()) {
      	parcel.writeString(entry.getKey());
      	parcel.writeString(entry.getValue());
      }
    }
    parcel.writeString(((String) InjectionUtil.getField(Object.class, NativeAppModule.class, nativeAppModule, "friendlyName")));
    parcel.writeString(nativeAppModule.androidTargetUrl);
    // The Module fields start here. untilMidnightDays, srcType and identityProviderId are bare
    // ints with no null marker.
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "untilMidnightDays")));
    // Optional Booleans are written as -1 for null, or 1 followed by 1 or 0, so true takes the two
    // ints 1, 1.
    if (InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "showActivityDensity") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "showActivityDensity")) ? 1 : 0);
    }
    if (InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "licenceCheckEnabled") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "licenceCheckEnabled")) ? 1 : 0);
    }
    parcel.writeString(nativeAppModule.timezone);
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "linkedMember")));
    if (nativeAppModule.clubId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nativeAppModule.clubId);
    }
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "helpUrl")));
    if (nativeAppModule.showSite == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nativeAppModule.showSite ? 1 : 0);
    }
    // Template is written with the same context and flags, so it shares this parcel's identity
    // numbering.
    Template$$Parcelable.write(nativeAppModule.facebookTemplate, parcel, i, parcelContext);
    parcel.writeInt(nativeAppModule.modulePartOfApp ? 1 : 0);
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "filters")));
    // The enum is stored by name, so reordering the constants of Module.ModuleType does not change
    // the parcel.
    Enum enum0 = nativeAppModule.type;
    parcel.writeString(enum0 == null ? null : enum0.name());
    if (InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "hidePriceIfZero") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "hidePriceIfZero")) ? 1 : 0);
    }
    parcel.writeString(nativeAppModule.param1);
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "srcType")));
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "identityProviderId")));
    if (InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "showWaitListDetail") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "showWaitListDetail")) ? 1 : 0);
    }
    if (nativeAppModule.uiV2Enabled == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nativeAppModule.uiV2Enabled ? 1 : 0);
    }
    if (nativeAppModule.showLocation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nativeAppModule.showLocation ? 1 : 0);
    }
    parcel.writeString(nativeAppModule.name);
    // LoginSettings is read reflectively from Module and passed to its own wrapper along with the
    // shared context.
    LoginSettings$$Parcelable.write(((LoginSettings) InjectionUtil.getField(Object.class, Module.class, nativeAppModule, "loginSettings")), parcel, i, parcelContext);
    parcel.writeString(nativeAppModule.layoutType);
    // The nullable Long id uses the marker and then writeLong, so read must call readLong after a
    // non-negative marker.
    if (nativeAppModule.id == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(nativeAppModule.id);
    }
    parcel.writeString(nativeAppModule.additionalSettingsId);
  }

  /**
   * A key already in the context returns the existing instance, unless its slot is only reserved,
   * in which case a loop is reported with ParcelerRuntimeException. A new key leads to a fresh
   * instance filled from the fields that follow.
   */
  public static NativeAppModule read(Parcel parcel, IdentityCollection parcelContext)
  {
    int id = parcel.readInt();
    Object first;
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NativeAppModule) parcelContext.get(id);
    }
    // The instance sits in a reserved slot while its fields are read, and is stored again under
    // the wire key at the end.
    int i = parcelContext.reserve();
    NativeAppModule nativeAppModule = new NativeAppModule();
    parcelContext.put(i, nativeAppModule);

    //Handle the properties
    InjectionUtil.setField(NativeAppModule.class, nativeAppModule, "ssoSettingsId", parcel.readString());
    InjectionUtil.setField(NativeAppModule.class, nativeAppModule, "androidPackageName", parcel.readString());
    InjectionUtil.setField(NativeAppModule.class, nativeAppModule, "playStoreUrl", parcel.readString());
    // A negative size means the map was null and leaves ssoExtraParams null, replacing the empty
    // map set at construction. Otherwise exactly size key/value string pairs follow.
    int size = parcel.readInt();
    Object second;
    if (size < 0) {
      second = null;
    } else {
      if (size < 0) {
          throw new ParcelerRuntimeException("Expected size must be non-negative");
      }
      // Capacity is chosen so that size entries fit without a resize at HashMap's default 0.75
      // load factor. Sizes under 3 get size + 1, so 2 gives 3; larger sizes get size / 0.75 + 1
      // truncated, so 6 gives 9. Sizes of 2^30 or more use Integer.MAX_VALUE.
      second = new HashMap(size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE);
      // Java evaluates arguments left to right, so the first string read becomes the key, matching
      // the writer's key-then-value order.
      for (int i2 = 0; i2 < size; i2++) {
        ((Map) second).put(parcel.readString(), parcel.readString());
      }
    }
    nativeAppModule.ssoExtraParams = ((HashMap) second);
    InjectionUtil.setField(NativeAppModule.class, nativeAppModule, "friendlyName", parcel.readString());
    nativeAppModule.androidTargetUrl = parcel.readString();
    InjectionUtil.setField(Module.class, nativeAppModule, "untilMidnightDays", parcel.readInt());
    // Any negative marker yields null with no further read; otherwise only a following 1 gives
    // true and any other int gives false.
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nativeAppModule, "showActivityDensity", first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nativeAppModule, "licenceCheckEnabled", first);
    nativeAppModule.timezone = parcel.readString();
    InjectionUtil.setField(Module.class, nativeAppModule, "linkedMember", parcel.readString());
    // clubId's value int is boxed into first and cast back to Integer below.
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt();
    }
    nativeAppModule.clubId = ((Integer) first);
    InjectionUtil.setField(Module.class, nativeAppModule, "helpUrl", parcel.readString());
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nativeAppModule.showSite = ((Boolean) first);
    nativeAppModule.facebookTemplate = Template$$Parcelable.read(parcel, parcelContext);
    nativeAppModule.modulePartOfApp = parcel.readInt() == 1;
    InjectionUtil.setField(Module.class, nativeAppModule, "filters", parcel.readString());
    String str = parcel.readString();
    Object first1;
    if (str == null) {
      first1 = null;
    } else {
      // An unknown constant name makes Enum.valueOf throw IllegalArgumentException.
      first1 = Enum.valueOf(Module.ModuleType.class, str);
    }
    nativeAppModule.type = ((Module.ModuleType) first1);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nativeAppModule, "hidePriceIfZero", first);
    nativeAppModule.param1 = parcel.readString();
    InjectionUtil.setField(Module.class, nativeAppModule, "srcType", parcel.readInt());
    InjectionUtil.setField(Module.class, nativeAppModule, "identityProviderId", parcel.readInt());
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nativeAppModule, "showWaitListDetail", first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nativeAppModule.uiV2Enabled = ((Boolean) first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nativeAppModule.showLocation = ((Boolean) first);
    nativeAppModule.name = parcel.readString();
    InjectionUtil.setField(Module.class, nativeAppModule, "loginSettings", LoginSettings$$Parcelable.read(parcel, parcelContext));
    nativeAppModule.layoutType = parcel.readString();
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readLong();
    }
    nativeAppModule.id = ((Long) first);
    nativeAppModule.additionalSettingsId = parcel.readString();
    // Registering under the wire key lets later back-references in this parcel resolve to this
    // same object.
    parcelContext.put(id, nativeAppModule);
    return nativeAppModule;
  }
}
