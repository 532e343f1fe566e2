/*
 * Flattens a MembershipCardModule, including the fields it inherits from Module, into an Android
 * Parcel and rebuilds it from one. writeToParcel and the static write and read pair share one
 * IdentityCollection, so an instance met twice is written once and is later referred to only by
 * its key. write and read handle the same fields in the same order with the same encodings. A
 * field added, removed or reordered in one must be mirrored in the other, or every later value is
 * read from the wrong position. Nested Template and LoginSettings values go through their own
 * write and read with the same context, so sharing is tracked across the whole object graph.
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

/**
 * Holds one module instance; getParcel returns the instance given to the constructor.
 */
public class MembershipCardModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.MembershipCardModule>
{

  private com.albelix.module.MembershipCardModule module;

  // shared creator; 22 selects this parcelable type
  public static final Creator<MembershipCardModule$$Parcelable> CREATOR = new ModelParcelCreator(22);

  public MembershipCardModule$$Parcelable(com.albelix.module.MembershipCardModule module) {
    super();
    this.module = module;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so identity sharing spans only this
    // call's object graph.
    write(module, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing written here is a file descriptor.
    return 0;
  }

  public static void write(MembershipCardModule $$membershipCardModule, Parcel parcel, int flags, IdentityCollection parcelContext) {
    // getKey gives -1 for an instance not yet written. A known instance is written as its key
    // alone, which read spots with containsKey and resolves to the object it already built.
    int $$membershipCardModuleId = parcelContext.getKey($$membershipCardModule);
    if ($$membershipCardModuleId != -1) {
      parcel.writeInt($$membershipCardModuleId);
    }
    else {
      // put records the instance and returns a new key. The key is written before the fields so
      // the reader can register the object before reading them.
      parcel.writeInt(parcelContext.put($$membershipCardModule));
      // Fields this class cannot reach directly are read by name through InjectionUtil, while
      // reachable ones such as timezone are read directly; either way the bytes written are the
      // same.
      parcel.writeString((String) InjectionUtil.getField(Object.class, MembershipCardModule.class, $$membershipCardModule, "bannerImage"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MembershipCardModule.class, $$membershipCardModule, "codeDisplayType"));
      // The existing 1 or -1 marker means a present updateFrequency of 300 takes two ints (1,
      // 300), while null takes one (-1).
      Integer updateFrequency$$albelix_module_MembershipCardModule = (Integer) InjectionUtil.getField(Object.class, MembershipCardModule.class, $$membershipCardModule, "updateFrequency");
      // Nullable Integer uses a -1 marker for null, otherwise 1 then the value.
      if (updateFrequency$$albelix_module_MembershipCardModule == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(updateFrequency$$albelix_module_MembershipCardModule);
      }
      // untilMidnightDays, srcType and identityProviderId are cast to Integer and written as bare
      // ints with no presence marker, so read takes exactly one int for each.
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "untilMidnightDays"));
      // Nullable Booleans take two ints when present: 1, then 1 for true or 0 for false. For
      // example, Boolean.FALSE is written as 1, 0, and null as the single int -1.
      Boolean showActivityDensity$$albelix_module_Module = (Boolean) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "showActivityDensity");
      if (showActivityDensity$$albelix_module_Module == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt((showActivityDensity$$albelix_module_Module ? 1 : 0));
      }
      Boolean licenceCheckEnabled$$albelix_module_Module = (Boolean) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "licenceCheckEnabled");
      if (licenceCheckEnabled$$albelix_module_Module == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt((licenceCheckEnabled$$albelix_module_Module ? 1 : 0));
      }
      parcel.writeString($$membershipCardModule.timezone);
      parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "linkedMember"));
      if ($$membershipCardModule.clubId == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(($$membershipCardModule.clubId));
      }
      parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "helpUrl"));
      if ($$membershipCardModule.showSite == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(($$membershipCardModule.showSite ? 1 : 0));
      }
      // The template is written inline with the same flags and context; if that instance was
      // already written in this graph, only its key is emitted.
      Template$$Parcelable.write($$membershipCardModule.facebookTemplate, parcel, flags, parcelContext);
      // modulePartOfApp is a primitive boolean, so it gets a single 1 or 0 and no null marker.
      parcel.writeInt(($$membershipCardModule.modulePartOfApp ? 1 : 0));
      parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "filters"));
      Module.ModuleType type$$albelix_module_Module = $$membershipCardModule.type;
      // The enum travels as its constant name, with a null string for a missing type. It therefore
      // survives reordering of ModuleType constants but not renaming them.
      parcel.writeString(type$$albelix_module_Module == null ? null : type$$albelix_module_Module.name());
      Boolean hidePriceIfZero$$albelix_module_Module = (Boolean) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "hidePriceIfZero");
      if (hidePriceIfZero$$albelix_module_Module == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt((hidePriceIfZero$$albelix_module_Module ? 1 : 0));
      }
      parcel.writeString($$membershipCardModule.param1);
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "srcType"));
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "identityProviderId"));
      Boolean showWaitListDetail$$albelix_module_Module = (Boolean) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "showWaitListDetail");
      if (showWaitListDetail$$albelix_module_Module == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt((showWaitListDetail$$albelix_module_Module ? 1 : 0));
      }
      if ($$membershipCardModule.uiV2Enabled == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(($$membershipCardModule.uiV2Enabled ? 1 : 0));
      }
      if ($$membershipCardModule.showLocation == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(($$membershipCardModule.showLocation ? 1 : 0));
      }
      parcel.writeString($$membershipCardModule.name);
      // loginSettings is fetched by field name and written through its own parcelable with the
      // shared context, so a shared instance is sent once.
      LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, $$membershipCardModule, "loginSettings"), parcel, flags, parcelContext);
      parcel.writeString($$membershipCardModule.layoutType);
      if ($$membershipCardModule.id == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        // id is a Long, so after the 1 marker it goes out with writeLong and must come back with
        // readLong.
        parcel.writeLong(($$membershipCardModule.id));
      }
      parcel.writeString($$membershipCardModule.additionalSettingsId);
    }
  }

  public static com.albelix.module.MembershipCardModule read(Parcel parcel, IdentityCollection parcelContext) {
    int $$membershipCardModuleId = parcel.readInt();
    // A key already in the context means this position holds only a back-reference, not field
    // data.
    if (parcelContext.containsKey($$membershipCardModuleId)) {
      // isReserved marks a key whose object has not been stored yet, so reaching it means the
      // graph cannot be completed.
      if (parcelContext.isReserved($$membershipCardModuleId)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.albelix.module.MembershipCardModule) parcelContext.get($$membershipCardModuleId);
    }
    // The empty module is reserved and stored before any field is read. Nested Template or
    // LoginSettings data that points back to this module then resolves to this same instance
    // instead of recursing.
    int reservationId = parcelContext.reserve();
    MembershipCardModule module = new com.albelix.module.MembershipCardModule();
    parcelContext.put(reservationId, module);
    InjectionUtil.setField(MembershipCardModule.class, module, "bannerImage", parcel.readString());
    InjectionUtil.setField(MembershipCardModule.class, module, "codeDisplayType", parcel.readString());
    Integer module_updateFrequency = null;
    // The marker is read first, and only a non-negative marker is followed by a value. A marker of
    // -1 consumes one int; 1, 300 consumes two and yields 300.
    if (parcel.readInt() >= 0) {
      module_updateFrequency = parcel.readInt();
    }
    InjectionUtil.setField(MembershipCardModule.class, module, "updateFrequency", module_updateFrequency);
    InjectionUtil.setField(Module.class, module, "untilMidnightDays", parcel.readInt());
    Boolean module_showActivityDensity = null;
    if (parcel.readInt() < 0) {
      module_showActivityDensity = null;
    }
    else {
      // Any stored value other than 1 reads as false.
      module_showActivityDensity = (parcel.readInt() == 1);
    }
    InjectionUtil.setField(Module.class, module, "showActivityDensity", module_showActivityDensity);
    Boolean module_licenceCheckEnabled = null;
    if (parcel.readInt() < 0) {
      module_licenceCheckEnabled = null;
    }
    else {
      module_licenceCheckEnabled = (parcel.readInt() == 1);
    }
    InjectionUtil.setField(Module.class, module, "licenceCheckEnabled", module_licenceCheckEnabled);
    module.timezone = parcel.readString();
    InjectionUtil.setField(Module.class, module, "linkedMember", parcel.readString());
    Integer module_clubId = null;
    if (parcel.readInt() < 0) {
      module_clubId = null;
    }
    else {
      module_clubId = parcel.readInt();
    }
    module.clubId = module_clubId;
    InjectionUtil.setField(Module.class, module, "helpUrl", parcel.readString());
    Boolean module_showSite = null;
    if (parcel.readInt() < 0) {
      module_showSite = null;
    }
    else {
      module_showSite = (parcel.readInt() == 1);
    }
    module.showSite = module_showSite;
    module.facebookTemplate = Template$$Parcelable.read(parcel, parcelContext);
    // A single int with no marker, matching the primitive write.
    module.modulePartOfApp = parcel.readInt() == 1;
    InjectionUtil.setField(Module.class, module, "filters", parcel.readString());
    String module_type$$ModuleType = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the name is not a ModuleType constant.
    module.type = module_type$$ModuleType == null ? null : Enum.valueOf(Module.ModuleType.class, module_type$$ModuleType);
    Boolean module_hidePriceIfZero = null;
    if (parcel.readInt() < 0) {
      module_hidePriceIfZero = null;
    }
    else {
      module_hidePriceIfZero = (parcel.readInt() == 1);
    }
    InjectionUtil.setField(Module.class, module, "hidePriceIfZero", module_hidePriceIfZero);
    module.param1 = parcel.readString();
    InjectionUtil.setField(Module.class, module, "srcType", parcel.readInt());
    InjectionUtil.setField(Module.class, module, "identityProviderId", parcel.readInt());
    Boolean module_showWaitListDetail = null;
    if (parcel.readInt() < 0) {
      module_showWaitListDetail = null;
    }
    else {
      module_showWaitListDetail = (parcel.readInt() == 1);
    }
    InjectionUtil.setField(Module.class, module, "showWaitListDetail", module_showWaitListDetail);
    Boolean module_uiV2Enabled = null;
    if (parcel.readInt() < 0) {
      module_uiV2Enabled = null;
    }
    else {
      module_uiV2Enabled = (parcel.readInt() == 1);
    }
    module.uiV2Enabled = module_uiV2Enabled;
    Boolean module_showLocation = null;
    if (parcel.readInt() < 0) {
      module_showLocation = null;
    }
    else {
      module_showLocation = (parcel.readInt() == 1);
    }
    module.showLocation = module_showLocation;
    module.name = parcel.readString();
    // Read with the shared context so a back-reference resolves to the LoginSettings already
    // built.
    InjectionUtil.setField(Module.class, module, "loginSettings", LoginSettings$$Parcelable.read(parcel, parcelContext));
    module.layoutType = parcel.readString();
    Long module_id = null;
    if (parcel.readInt() < 0) {
      module_id = null;
    }
    else {
      module_id = parcel.readLong();
    }
    module.id = module_id;
    module.additionalSettingsId = parcel.readString();
    // Registering the module under the key read at the start lets later back-references carrying
    // that key resolve to this instance.
    parcelContext.put($$membershipCardModuleId, module);
    return module;
  }

  @Override
  public com.albelix.module.MembershipCardModule getParcel() {
    return module;
  }

}
