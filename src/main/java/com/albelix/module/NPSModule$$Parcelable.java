/*
 * Serializes an NPSModule into an Android Parcel and rebuilds it, using the Parceler library's
 * IdentityCollection so each instance is written once and any later occurrence becomes a
 * back-reference. writeToParcel starts a fresh identity context and hands off to the static write,
 * and read is its counterpart. Both walk the same fixed field sequence, so a field added, removed
 * or reordered in one must be mirrored in the other. Module fields that are not accessed directly
 * are fetched and set reflectively through InjectionUtil. Nested Template and LoginSettings values
 * go through their own wrappers with the same shared context.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class NPSModule$$Parcelable
    implements Parcelable, ParcelWrapper<NPSModule>
{

  /**
   * The wrapped module; writeToParcel serializes it and getParcel hands the same reference back.
   */
  private NPSModule nPSModule$$0;

  public NPSModule$$Parcelable(NPSModule nPSModule$$0)
  {
    this.nPSModule$$0 = nPSModule$$0;
  }

  /**
   * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
   */
  public static final Parcelable.Creator<NPSModule$$Parcelable> CREATOR = new ModelParcelCreator(24);


  @Override
  public int describeContents()
  {
    // Zero says the parcel carries no special objects such as file descriptors.
    return 0;
  }


  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // A new IdentityCollection per call restarts identity keys for each top-level write, so
    // back-references never point across separate parcels.
    write(nPSModule$$0, out, flags, new IdentityCollection());
  }


  @Override
  public NPSModule getParcel()
  {
    return nPSModule$$0;
  }

  /**
   * Each instance is preceded by an int key. If the context has already seen this object, only its
   * existing key is written, so a shared or cyclic reference costs one int and cannot recurse
   * forever. Otherwise put registers the object and its new key is written before the fields. The
   * int i carries the Parcelable flags down to nested writers.
   */
  public static void write(NPSModule nPSModule, Parcel parcel, int i, IdentityCollection parcelContext)
  {
    int first = parcelContext.getKey(nPSModule);
    if (first != -1) {
      parcel.writeInt(first);
      return;
    }
    parcel.writeInt(parcelContext.put(nPSModule));

    //Handle the properties
    parcel.writeString(nPSModule.surveyId);
    // untilMidnightDays is written as a bare int with no null marker, so read consumes exactly one
    // int for it; srcType and identityProviderId follow the same rule.
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nPSModule, "untilMidnightDays")));
    // Nullable Boolean encoding: a lone -1 for null, otherwise 1 followed by 1 for true or 0 for
    // false, e.g. false becomes the two ints 1, 0.
    if (InjectionUtil.getField(Object.class, Module.class, nPSModule, "showActivityDensity") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nPSModule, "showActivityDensity")) ? 1 : 0);
    }
    if (InjectionUtil.getField(Object.class, Module.class, nPSModule, "licenceCheckEnabled") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nPSModule, "licenceCheckEnabled")) ? 1 : 0);
    }
    parcel.writeString(nPSModule.timezone);
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nPSModule, "linkedMember")));
    // The same presence marker is used for the Integer clubId: 42 is written as 1, 42 while null
    // is just -1.
    if (nPSModule.clubId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nPSModule.clubId);
    }
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nPSModule, "helpUrl")));
    if (nPSModule.showSite == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nPSModule.showSite ? 1 : 0);
    }
    // Template shares this parcel context, so a template already written earlier in the same
    // parcel is emitted as its key only.
    Template$$Parcelable.write(nPSModule.facebookTemplate, parcel, i, parcelContext);
    // modulePartOfApp is a primitive boolean, written as a single 1 or 0 with no marker.
    parcel.writeInt(nPSModule.modulePartOfApp ? 1 : 0);
    parcel.writeString(((String) InjectionUtil.getField(Object.class, Module.class, nPSModule, "filters")));
    // The enum travels by its constant name, or as a null string when unset; renaming a constant
    // breaks reading parcels written under the old name.
    Enum enum0 = nPSModule.type;
    parcel.writeString(enum0 == null ? null : enum0.name());
    if (InjectionUtil.getField(Object.class, Module.class, nPSModule, "hidePriceIfZero") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nPSModule, "hidePriceIfZero")) ? 1 : 0);
    }
    parcel.writeString(nPSModule.param1);
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nPSModule, "srcType")));
    parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, nPSModule, "identityProviderId")));
    if (InjectionUtil.getField(Object.class, Module.class, nPSModule, "showWaitListDetail") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, nPSModule, "showWaitListDetail")) ? 1 : 0);
    }
    if (nPSModule.uiV2Enabled == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nPSModule.uiV2Enabled ? 1 : 0);
    }
    if (nPSModule.showLocation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(nPSModule.showLocation ? 1 : 0);
    }
    parcel.writeString(nPSModule.name);
    LoginSettings$$Parcelable.write(((LoginSettings) InjectionUtil.getField(Object.class, Module.class, nPSModule, "loginSettings")), parcel, i, parcelContext);
    parcel.writeString(nPSModule.layoutType);
    // id is a Long, so after the 1 marker it is written with writeLong and must be read back with
    // readLong.
    if (nPSModule.id == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(nPSModule.id);
    }
    parcel.writeString(nPSModule.additionalSettingsId);
  }

  /**
   * The leading key is read first. A key already in the context is either a finished instance,
   * which is returned as is, or a reserved slot still being built, which signals a loop the reader
   * cannot resolve and throws ParcelerRuntimeException.
   */
  public static NPSModule read(Parcel parcel, IdentityCollection parcelContext)
  {
    int id = parcel.readInt();
    Object first;
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NPSModule) parcelContext.get(id);
    }
    // The new instance is registered in a reserved slot before any field is read, and again under
    // the wire key once all fields are filled.
    int i = parcelContext.reserve();
    NPSModule nPSModule = new NPSModule();
    parcelContext.put(i, nPSModule);

    //Handle the properties
    nPSModule.surveyId = parcel.readString();
    InjectionUtil.setField(Module.class, nPSModule, "untilMidnightDays", parcel.readInt());
    // Mirrors the writer's marker: any negative int means null and no second int is read;
    // otherwise only a following 1 means true.
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nPSModule, "showActivityDensity", first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nPSModule, "licenceCheckEnabled", first);
    nPSModule.timezone = parcel.readString();
    InjectionUtil.setField(Module.class, nPSModule, "linkedMember", parcel.readString());
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt();
    }
    // first is reused as a boxed holder for every optional value, so each cast must match what the
    // branch above stored, here an Integer.
    nPSModule.clubId = ((Integer) first);
    InjectionUtil.setField(Module.class, nPSModule, "helpUrl", parcel.readString());
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nPSModule.showSite = ((Boolean) first);
    nPSModule.facebookTemplate = Template$$Parcelable.read(parcel, parcelContext);
    nPSModule.modulePartOfApp = parcel.readInt() == 1;
    InjectionUtil.setField(Module.class, nPSModule, "filters", parcel.readString());
    String str = parcel.readString();
    Object first1;
    if (str == null) {
      first1 = null;
    } else {
      // Enum.valueOf throws IllegalArgumentException if the parcel holds a name that
      // Module.ModuleType lacks.
      first1 = Enum.valueOf(Module.ModuleType.class, str);
    }
    nPSModule.type = ((Module.ModuleType) first1);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nPSModule, "hidePriceIfZero", first);
    nPSModule.param1 = parcel.readString();
    InjectionUtil.setField(Module.class, nPSModule, "srcType", parcel.readInt());
    InjectionUtil.setField(Module.class, nPSModule, "identityProviderId", parcel.readInt());
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    InjectionUtil.setField(Module.class, nPSModule, "showWaitListDetail", first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nPSModule.uiV2Enabled = ((Boolean) first);
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readInt() == 1;
    }
    nPSModule.showLocation = ((Boolean) first);
    nPSModule.name = parcel.readString();
    InjectionUtil.setField(Module.class, nPSModule, "loginSettings", LoginSettings$$Parcelable.read(parcel, parcelContext));
    nPSModule.layoutType = parcel.readString();
    if (parcel.readInt() < 0) {
      first = null;
    } else {
      first = parcel.readLong();
    }
    nPSModule.id = ((Long) first);
    nPSModule.additionalSettingsId = parcel.readString();
    // Storing the instance under the wire key lets later back-references in the same parcel
    // resolve to this very object.
    parcelContext.put(id, nPSModule);
    return nPSModule;
  }
}
