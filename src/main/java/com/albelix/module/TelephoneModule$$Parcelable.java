/*
 * Parcels a TelephoneModule through Parceler. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, and the static write and read walk the record with it, passing it on to the
 * Template and LoginSettings helpers. The record is the telephone number followed by the Module
 * fields in the same order and encoding as BradaLorModule$$Parcelable. Write and read here must
 * therefore change together, slot for slot. A module already seen in one pass travels as just its
 * identity int.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class TelephoneModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.TelephoneModule>
{

  /**
   * The wrapped module, returned unchanged by getParcel and written by writeToParcel.
   */
  private com.albelix.module.TelephoneModule telephoneModule$$0;

  public TelephoneModule$$Parcelable(com.albelix.module.TelephoneModule telephoneModule$$2) {
    telephoneModule$$0 = telephoneModule$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags$$1) {
    // A new IdentityCollection per top-level write keeps back-references local to this one call
    // tree.
    write(telephoneModule$$0, parcel$$4, flags$$1, new IdentityCollection());
  }

  public static void write(TelephoneModule telephoneModule$$5, Parcel parcel$$6, int flags$$6, IdentityCollection parcelContext$$4) {
    // -1 means this instance has not been written in the current pass. Otherwise only its earlier
    // identity is emitted and the fields are skipped.
    int identity$$3 = parcelContext$$4.getKey(telephoneModule$$5);
    if (identity$$3 != -1) {
      parcel$$6.writeInt(identity$$3);
    }
    else{
      // The instance is registered before its fields, so a nested record that leads back here
      // writes a back-reference instead of looping.
      identity$$3 = parcelContext$$4.put(telephoneModule$$5);
      parcel$$6.writeInt(identity$$3);
      // The only field specific to this subtype comes first, ahead of all Module fields.
      parcel$$6.writeString(telephoneModule$$5.telephoneNumber);
      // Module fields are reached by string name through InjectionUtil, so a rename in Module
      // surfaces only at runtime.
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "untilMidnightDays"));

      // Nullable Boolean is a -1 marker for null, or 1 followed by 1 or 0. For example, true is
      // written as 1, 1.
      if (InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "showActivityDensity") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "showActivityDensity") ? 1 : 0);
      }



      if (InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "licenceCheckEnabled") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "licenceCheckEnabled") ? 1 : 0);
      }



      parcel$$6.writeString(telephoneModule$$5.timezone);
      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "linkedMember"));


      if (telephoneModule$$5.clubId == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(telephoneModule$$5.clubId);
      }


      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "helpUrl"));


      if (telephoneModule$$5.showSite == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(telephoneModule$$5.showSite ? 1 : 0);
      }



      // The nested template record goes inline at this position with the shared context.
      Template$$Parcelable.write(telephoneModule$$5.facebookTemplate, parcel$$6, flags$$6, parcelContext$$4);
      parcel$$6.writeInt(telephoneModule$$5.modulePartOfApp ? 1 : 0);
      parcel$$6.writeString((String) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "filters"));
      // The type enum travels as its constant name, or as a null string when unset.
      parcel$$6.writeString(telephoneModule$$5.type != null ? telephoneModule$$5.type.name() : null);

      if (InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "hidePriceIfZero") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "hidePriceIfZero") ? 1 : 0);
      }



      parcel$$6.writeString(telephoneModule$$5.param1);
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "srcType"));
      parcel$$6.writeInt((int) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "identityProviderId"));

      if (InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "showWaitListDetail") == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt((Boolean) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "showWaitListDetail") ? 1 : 0);
      }



      if (telephoneModule$$5.uiV2Enabled == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(telephoneModule$$5.uiV2Enabled ? 1 : 0);
      }



      if (telephoneModule$$5.showLocation == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeInt(telephoneModule$$5.showLocation ? 1 : 0);
      }



      parcel$$6.writeString(telephoneModule$$5.name);
      // loginSettings is pulled from Module by name and written by its own helper with the shared
      // context.
      LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, telephoneModule$$5, "loginSettings"), parcel$$6, flags$$6, parcelContext$$4);
      parcel$$6.writeString(telephoneModule$$5.layoutType);


      // The id is a nullable long: a marker, then writeLong only when present.
      if (telephoneModule$$5.id == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(1);
        parcel$$6.writeLong(telephoneModule$$5.id);
      }


      parcel$$6.writeString(telephoneModule$$5.additionalSettingsId);
    }
  }

  /**
   * Android finds this static field by the name CREATOR when unparcelling.
   */
  public static final Parcelable.Creator<TelephoneModule$$Parcelable> CREATOR = new Parcelable.Creator<TelephoneModule$$Parcelable>() {
    @Override
    public TelephoneModule$$Parcelable createFromParcel(Parcel parcel$$11) {
      return new TelephoneModule$$Parcelable(read(parcel$$11, new IdentityCollection()));
    }

    @Override
    public TelephoneModule$$Parcelable[] newArray(int size) {
      return new TelephoneModule$$Parcelable[size];
    }
  };

  public static com.albelix.module.TelephoneModule read(Parcel parcel$$12, IdentityCollection parcelContext$$6) {
    com.albelix.module.TelephoneModule telephoneModule$$1;
    // The first int is the identity, whether a full record or a back-reference follows.
    int identity$$5 = parcel$$12.readInt();
    if (parcelContext$$6.containsKey(identity$$5)) {
      // A reserved key is an instance still under construction, so it cannot be resolved.
      if (parcelContext$$6.isReserved(identity$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A known identity reuses the earlier instance and reads nothing more.
      telephoneModule$$1 = (TelephoneModule) parcelContext$$6.get(identity$$5);
    }
    else{
      // The empty instance is stored under a fresh reservation before nested reads run. It is
      // stored again under the parcel's identity once all fields are set.
      int reservation$$0 = parcelContext$$6.reserve();
      telephoneModule$$1 = new TelephoneModule();
      parcelContext$$6.put(reservation$$0, telephoneModule$$1);
      // Slots are consumed strictly in the order write produced them, starting with the telephone
      // number.
      telephoneModule$$1.telephoneNumber = parcel$$12.readString();
      InjectionUtil.setField(Module.class, telephoneModule$$1, "untilMidnightDays", parcel$$12.readInt());

      // The marker is read first, and the value int is read only for a non-negative marker. So -1
      // yields null after one slot, and 1, 0 yields false after two.
      InjectionUtil.setField(Module.class, telephoneModule$$1, "showActivityDensity", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      InjectionUtil.setField(Module.class, telephoneModule$$1, "licenceCheckEnabled", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      telephoneModule$$1.timezone = parcel$$12.readString();
      InjectionUtil.setField(Module.class, telephoneModule$$1, "linkedMember", parcel$$12.readString());


      // The same marker rule applies, and the second int is boxed into the Integer clubId.
      telephoneModule$$1.clubId = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt();


      InjectionUtil.setField(Module.class, telephoneModule$$1, "helpUrl", parcel$$12.readString());


      telephoneModule$$1.showSite = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      telephoneModule$$1.facebookTemplate = Template$$Parcelable.read(parcel$$12, parcelContext$$6);
      telephoneModule$$1.modulePartOfApp = parcel$$12.readInt() == 1;
      InjectionUtil.setField(Module.class, telephoneModule$$1, "filters", parcel$$12.readString());
      String enum$$49 = parcel$$12.readString();
      // A null name gives null. Otherwise the name must exactly match a ModuleType constant, or
      // Enum.valueOf throws.
      telephoneModule$$1.type = enum$$49 == null ? null : (Module.ModuleType) Enum.valueOf(Module.ModuleType.class, enum$$49);

      InjectionUtil.setField(Module.class, telephoneModule$$1, "hidePriceIfZero", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      telephoneModule$$1.param1 = parcel$$12.readString();
      InjectionUtil.setField(Module.class, telephoneModule$$1, "srcType", parcel$$12.readInt());
      InjectionUtil.setField(Module.class, telephoneModule$$1, "identityProviderId", parcel$$12.readInt());

      InjectionUtil.setField(Module.class, telephoneModule$$1, "showWaitListDetail", parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1);



      telephoneModule$$1.uiV2Enabled = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      telephoneModule$$1.showLocation = parcel$$12.readInt() < 0 ? null : parcel$$12.readInt() == 1;


      telephoneModule$$1.name = parcel$$12.readString();
      InjectionUtil.setField(Module.class, telephoneModule$$1, "loginSettings", LoginSettings$$Parcelable.read(parcel$$12, parcelContext$$6));
      telephoneModule$$1.layoutType = parcel$$12.readString();
      // Marker, then a long, matching the writeLong on the write side.
      if (parcel$$12.readInt() < 0) {
        telephoneModule$$1.id = null;
      } else {
        telephoneModule$$1.id = parcel$$12.readLong();
      }

      telephoneModule$$1.additionalSettingsId = parcel$$12.readString();
      // Registering under the identity read from the parcel lets later references in this pass
      // resolve here.
      parcelContext$$6.put(identity$$5, telephoneModule$$1);
    }
    return telephoneModule$$1;
  }

  @Override
  public com.albelix.module.TelephoneModule getParcel() {
    // Hands back the same instance given to the constructor or built by read.
    return telephoneModule$$0;
  }
}
