/*
 * Serializes a LocationFinderModule, including the fields it gets from Module, to and from an
 * Android Parcel. writeToParcel opens a fresh IdentityCollection and calls the static write, which
 * emits an identity key and then every field in a fixed order. read consumes that same sequence
 * and rebuilds the object through its setters. The nested LoginSettings goes through
 * LoginSettings$$Parcelable with the same IdentityCollection, so a reference already written is
 * emitted as its key only. Any change to field order or encoding must be made in write and read
 * together.
 */
package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.LoginSettings$$Parcelable;
import com.albelix.module.Module;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LocationFinderModule$$Parcelable
    implements Parcelable, ParcelWrapper<LocationFinderModule>
{

  public static final Parcelable.Creator<LocationFinderModule$$Parcelable> CREATOR
      = new HomeParcelCreator(3);

  private LocationFinderModule locationFinderModule;

  public LocationFinderModule$$Parcelable(LocationFinderModule locationFinderModule$$2) {
    locationFinderModule = locationFinderModule$$2;
  }

  @Override
  public LocationFinderModule getParcel() {
    return locationFinderModule;
  }

  @Override
  public void writeToParcel(Parcel parcel$$3, int flags) {
    // A new IdentityCollection for each call keeps identity keys local to this parcel.
    write(locationFinderModule, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(LocationFinderModule locationFinderModule$$1, Parcel parcel$$4, int flags, IdentityCollection parcelContext$$1) {
    // A key other than -1 means this instance was already written in this context. Only its key is
    // emitted, and read resolves it back to the earlier object.
    int id$$1 = parcelContext$$1.getKey(locationFinderModule$$1);
    if (id$$1 != -1) {
        parcel$$4.writeInt(id$$1);
        return;
    }
    // put registers the instance and returns its new key, which is written ahead of all the
    // fields.
    parcel$$4.writeInt(parcelContext$$1.put(locationFinderModule$$1));
    LocationFinderModule.LocationTab locationFinderModuleLocationTab = locationFinderModule$$1.getTabDefault();
    // Enums are stored as their name() string, or as null, and read turns them back with
    // Enum.valueOf.
    parcel$$4.writeString(locationFinderModuleLocationTab == null ? null : locationFinderModuleLocationTab.name());
    // The list is written as a length prefix followed by the strings, with -1 standing for a null
    // list. For example, ["MAP", "FAVOURITES"] is written as 2, "MAP", "FAVOURITES", and an empty
    // list is just 0.
    if (locationFinderModule$$1.getTabs() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(locationFinderModule$$1.getTabs().size());
        for (String string$$5 : locationFinderModule$$1.getTabs()) {
            parcel$$4.writeString(string$$5);
        }
    }
    parcel$$4.writeInt(locationFinderModule$$1.getUntilMidnightDays());
    // Each nullable Boolean uses a presence int. null writes only -1, while a value writes 1 and
    // then 1 or 0, so Boolean.FALSE becomes 1, 0.
    if (locationFinderModule$$1.isLicenceCheckEnabled() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.isLicenceCheckEnabled()?1:0);
    }
    if (locationFinderModule$$1.getShowActivityDensity() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.getShowActivityDensity()?1:0);
    }
    parcel$$4.writeString(locationFinderModule$$1.getLinkedMember());
    // The nullable Integer uses the same presence prefix: null is written as -1, and 42 as 1, 42.
    if (locationFinderModule$$1.getClubId() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.getClubId());
    }
    parcel$$4.writeString(locationFinderModule$$1.getHelpUrl());
    // A primitive boolean needs no presence flag and is stored directly as 1 or 0.
    parcel$$4.writeInt(locationFinderModule$$1.isModulePartOfApp()?1:0);
    parcel$$4.writeString(locationFinderModule$$1.getFilters());
    Module.ModuleType moduleModuleType = locationFinderModule$$1.getType();
    parcel$$4.writeString(moduleModuleType == null ? null : moduleModuleType.name());
    if (locationFinderModule$$1.getHidePriceIfZero() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.getHidePriceIfZero()?1:0);
    }
    parcel$$4.writeString(locationFinderModule$$1.getParam1());
    parcel$$4.writeInt(locationFinderModule$$1.getSrcType());
    parcel$$4.writeInt(locationFinderModule$$1.getIdentityProviderId());
    if (locationFinderModule$$1.getShowWaitListDetail() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.getShowWaitListDetail()?1:0);
    }
    if (locationFinderModule$$1.isUiV2Enabled() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(locationFinderModule$$1.isUiV2Enabled()?1:0);
    }
    parcel$$4.writeString(locationFinderModule$$1.getName());
    // LoginSettings shares this IdentityCollection, so an instance already written earlier in the
    // parcel is emitted as its key alone.
    LoginSettings$$Parcelable.write(locationFinderModule$$1.getLoginSettings(), parcel$$4, flags, parcelContext$$1);
    parcel$$4.writeString(locationFinderModule$$1.getLayoutType());
    // The nullable Long id is a presence int followed by a 64-bit long; for example, 7L is written
    // as 1, then 7.
    if (locationFinderModule$$1.getId() == null) {
        parcel$$4.writeInt(-1);
    } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(locationFinderModule$$1.getId());
    }
  }

  public static LocationFinderModule read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
    // This first int is the identity key that write emitted before the fields.
    int id$$2 = parcel$$5.readInt();
    // A known key resolves to an object already read. If that key is still reserved, the object is
    // under construction further up the call chain, which signals a loop.
    if (parcelContext$$2.containsKey(id$$2)) {
        if (parcelContext$$2.isReserved(id$$2)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (LocationFinderModule) parcelContext$$2.get(id$$2);
    }
    // A reserved slot is taken and the empty object is stored in it before any field is read. The
    // object is only stored under its stream key once every field is set.
    int key$$2 = parcelContext$$2.reserve();
    LocationFinderModule locationFinderModule$$3 = new LocationFinderModule();
    parcelContext$$2.put(key$$2, locationFinderModule$$3);
    LocationFinderModule.LocationTab tabDefault$$0;
    String string$$0 = parcel$$5.readString();
    // A null string gives a null tab, and a name with no matching constant makes Enum.valueOf
    // throw IllegalArgumentException.
    tabDefault$$0 = string$$0 == null? null : Enum.valueOf(com.albelix.home.LocationFinderModule.LocationTab.class, string$$0);
    locationFinderModule$$3.setTabDefault((LocationFinderModule.LocationTab) tabDefault$$0);
    int int$$1 = parcel$$5.readInt();
    ArrayList<String> arrayList$$2;
    // Any negative length, such as the -1 written for a null list, restores null rather than an
    // empty list, while 0 gives an empty list.
    if (int$$1 < 0) {
        arrayList$$2 = null;
    } else {
        arrayList$$2 = new ArrayList<String>(int$$1);
        for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
            String string$$1;
            string$$1 = parcel$$5.readString();
            arrayList$$2.add(string$$1);
        }
    }
    locationFinderModule$$3.setTabs((List<String>) arrayList$$2);
    locationFinderModule$$3.setUntilMidnightDays(parcel$$5.readInt());
    Boolean boolean$$0;
    // The first int is the presence flag, and the value int is read only when that flag is
    // non-negative. This consumes exactly the one or two ints that write emitted.
    if (parcel$$5.readInt() < 0) {
        boolean$$0 = null;
    } else {
        boolean$$0 = parcel$$5.readInt() == 1;
    }
    locationFinderModule$$3.setLicenceCheckEnabled(boolean$$0);
    Boolean boolean$$1;
    if (parcel$$5.readInt() < 0) {
        boolean$$1 = null;
    } else {
        boolean$$1 = parcel$$5.readInt() == 1;
    }
    locationFinderModule$$3.setShowActivityDensity(boolean$$1);
    String string$$2;
    string$$2 = parcel$$5.readString();
    locationFinderModule$$3.setLinkedMember(string$$2);
    Integer int$$4;
    if (parcel$$5.readInt() < 0) {
        int$$4 = null;
    } else {
        int$$4 = parcel$$5.readInt();
    }
    locationFinderModule$$3.setClubId(int$$4);
    String string$$3;
    string$$3 = parcel$$5.readString();
    locationFinderModule$$3.setHelpUrl(string$$3);
    boolean boolean$$2;
    // Only 1 is read as true, and any other value becomes false.
    boolean$$2 = parcel$$5.readInt() == 1;
    locationFinderModule$$3.setModulePartOfApp(boolean$$2);
    String string$$4;
    string$$4 = parcel$$5.readString();
    locationFinderModule$$3.setFilters(string$$4);
    Module.ModuleType moduleModuleType$$0;
    String string$$5 = parcel$$5.readString();
    // Decoded like the default tab: null stays null, and an unknown name throws.
    moduleModuleType$$0 = string$$5 == null? null : Enum.valueOf(com.albelix.module.Module.ModuleType.class, string$$5);
    locationFinderModule$$3.setType((Module.ModuleType) moduleModuleType$$0);
    Boolean boolean$$3;
    if (parcel$$5.readInt() < 0) {
        boolean$$3 = null;
    } else {
        boolean$$3 = parcel$$5.readInt() == 1;
    }
    locationFinderModule$$3.setHidePriceIfZero(boolean$$3);
    String string$$6;
    string$$6 = parcel$$5.readString();
    locationFinderModule$$3.setParam1(string$$6);
    int int$$7;
    int$$7 = parcel$$5.readInt();
    locationFinderModule$$3.setSrcType(int$$7);
    int int$$8;
    int$$8 = parcel$$5.readInt();
    locationFinderModule$$3.setIdentityProviderId(int$$8);
    Boolean boolean$$4;
    if (parcel$$5.readInt() < 0) {
        boolean$$4 = null;
    } else {
        boolean$$4 = parcel$$5.readInt() == 1;
    }
    locationFinderModule$$3.setShowWaitListDetail(boolean$$4);
    Boolean boolean$$5;
    if (parcel$$5.readInt() < 0) {
        boolean$$5 = null;
    } else {
        boolean$$5 = parcel$$5.readInt() == 1;
    }
    locationFinderModule$$3.setUiV2Enabled(boolean$$5);
    String string$$7;
    string$$7 = parcel$$5.readString();
    locationFinderModule$$3.setName(string$$7);
    com.albelix.module.LoginSettings loginSettings$$0;
    // The nested read consumes its own part of the parcel, so it must run at the same point where
    // LoginSettings$$Parcelable.write ran.
    loginSettings$$0 = LoginSettings$$Parcelable.read(parcel$$5, parcelContext$$2);
    locationFinderModule$$3.setLoginSettings(loginSettings$$0);
    String string$$8;
    string$$8 = parcel$$5.readString();
    locationFinderModule$$3.setLayoutType(string$$8);
    Long long$$0;
    // A negative flag means a null id; otherwise a full long follows.
    if (parcel$$5.readInt() < 0) {
        long$$0 = null;
    } else {
        long$$0 = parcel$$5.readLong();
    }
    locationFinderModule$$3.setId(long$$0);
    // From this point, later references to id$$2 in the same parcel return this same object.
    parcelContext$$2.put(id$$2, locationFinderModule$$3);
    return locationFinderModule$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
