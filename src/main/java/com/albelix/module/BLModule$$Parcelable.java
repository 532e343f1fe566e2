/*
 * Writes a BLModule into an Android Parcel and rebuilds one from it. BLModule's own fields go
 * first, including a counted list of login buttons, followed by the inherited Module fields. The
 * instance method writeToParcel starts a fresh IdentityCollection for the static write. The static
 * read consumes values in the same order, and the LoginViewButton, Template and LoginSettings
 * records share that collection, so an object met twice in one pass is stored once and later
 * referenced by its identity. Because only positions identify values, adding, removing or
 * reordering a field in one method without the other corrupts everything after it.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.login.LoginViewButton;
import com.albelix.login.LoginViewButton$$Parcelable;
import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

/**
 * Parcelable wrapper holding one BLModule; getParcel hands back that same instance.
 */
public class BLModule$$Parcelable implements Parcelable, ParcelWrapper {

	private BLModule bLModule$$0;

	public BLModule$$Parcelable(BLModule bLModule$$2) {
		bLModule$$0 = bLModule$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// A new IdentityCollection per top-level write keeps identity numbers local to this call.
		write(bLModule$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * Each record opens with an identity int; the full field list follows only the first time an
	 * object is seen in this pass.
	 */
	public static void write(BLModule bLModule$$1, Parcel parcel$$3, int flags$$0, IdentityCollection parcelContext$$1) {
		// The code treats -1 as "not yet written", which selects the full-record branch.
		int identity$$2 = parcelContext$$1.getKey(bLModule$$1);
		if (identity$$2 != -1) {
			// Already written: only its identity is stored
			parcel$$3.writeInt(identity$$2);
		} else {
			// Registered before fields are written so nested records referring back to this module
			// get its key instead of recursing.
			identity$$2 = parcelContext$$1.put(bLModule$$1);
			parcel$$3.writeInt(identity$$2);
			// baseUrl is private to BLModule, so it is read reflectively; a null string is written
			// as such.
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, BLModule.class, bLModule$$1, "baseUrl"));
			// The list length doubles as the null marker: -1 for a null list, otherwise the size.
			// Two buttons write 2 and then two button records; an empty list writes 0 and nothing
			// else.
			if (bLModule$$1.buttons == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(bLModule$$1.buttons.size());
				for (LoginViewButton loginViewButton : bLModule$$1.buttons) {
					// Each button goes through its own wrapper with the shared context, so a
					// button appearing twice is written once and referenced afterwards.
					LoginViewButton$$Parcelable.write(loginViewButton, parcel$$3, flags$$0, parcelContext$$1);
				}
			}
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, BLModule.class, bLModule$$1, "apiKey"));
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, BLModule.class, bLModule$$1, "favouriteFilters"));
			// This is BLModule's own private filters field; Module's separate filters field is
			// written later, so both values travel.
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, BLModule.class, bLModule$$1, "filters"));
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, BLModule.class, bLModule$$1, "loginViewTitle"));
			// Unboxed to a plain int with no null marker.
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "untilMidnightDays")).intValue());
			// Nullable Boolean: -1 for null, or 1 followed by 1/0, so TRUE costs two ints.
			if (InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "showActivityDensity") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "showActivityDensity")).booleanValue() ? 1 : 0);
			}
			if (InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "licenceCheckEnabled") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(bLModule$$1.timezone);
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "linkedMember"));
			// clubId uses the same marker: 1 and then the int, or just -1.
			if (bLModule$$1.clubId == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(bLModule$$1.clubId.intValue());
			}
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "helpUrl"));
			if (bLModule$$1.showSite == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(bLModule$$1.showSite.booleanValue() ? 1 : 0);
			}
			// The template is written with the shared context so repeats collapse to identity
			// references.
			Template$$Parcelable.write(bLModule$$1.facebookTemplate, parcel$$3, flags$$0, parcelContext$$1);
			parcel$$3.writeInt(bLModule$$1.modulePartOfApp ? 1 : 0);
			// Module's own filters field, distinct from the BLModule field written earlier.
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "filters"));
			// Enum stored as its constant name, or as a null string when there is no type.
			parcel$$3.writeString(bLModule$$1.type == null ? null : bLModule$$1.type.name());
			if (InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "hidePriceIfZero") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "hidePriceIfZero")).booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(bLModule$$1.param1);
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "srcType")).intValue());
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "identityProviderId")).intValue());
			if (InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "showWaitListDetail") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "showWaitListDetail")).booleanValue() ? 1 : 0);
			}
			if (bLModule$$1.uiV2Enabled == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(bLModule$$1.uiV2Enabled.booleanValue() ? 1 : 0);
			}
			if (bLModule$$1.showLocation == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(bLModule$$1.showLocation.booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(bLModule$$1.name);
			// loginSettings is private in Module, so it is fetched reflectively, then written
			// through its wrapper in the same identity pass.
			LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, bLModule$$1, "loginSettings"), parcel$$3, flags$$0, parcelContext$$1);
			parcel$$3.writeString(bLModule$$1.layoutType);
			// id takes an int marker then a long, so 5L is written as 1 followed by 5.
			if (bLModule$$1.id == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeLong(bLModule$$1.id.longValue());
			}
			parcel$$3.writeString(bLModule$$1.additionalSettingsId);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public BLModule getParcel() {
		return bLModule$$0;
	}

	/**
	 * Creator the platform uses to recreate BLModule$$Parcelable instances.
	 */
	public static final Parcelable.Creator<BLModule$$Parcelable> CREATOR = new ModelParcelCreator(10);

	/**
	 * Reads the identity first and returns the known instance if there is one. Otherwise it builds
	 * a new BLModule and reads fields in exactly write's order.
	 */
	public static BLModule read(Parcel parcel$$4, IdentityCollection parcelContext$$3) {
		int identity$$3 = parcel$$4.readInt();
		if (parcelContext$$3.containsKey(identity$$3)) {
			// A known identity that is still reserved means this object is mid-construction
			// further up the call chain, so deserialization stops with an exception.
			if (parcelContext$$3.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			// Identity-only record: reuse the instance rebuilt earlier in this read.
			return (BLModule) parcelContext$$3.get(identity$$3);
		}
		// The empty module is stored in a reserved slot before its fields are read, so nested
		// button or settings reads can see it.
		int identity$$5 = parcelContext$$3.reserve();
		BLModule bLModule$$3 = new BLModule();
		parcelContext$$3.put(identity$$5, bLModule$$3);
		InjectionUtil.setField(BLModule.class, bLModule$$3, "baseUrl", parcel$$4.readString());
		// The length read here decides the list: negative means null, 0 gives an empty list, and n
		// reads n button records.
		int int$$0 = parcel$$4.readInt();
		ArrayList<LoginViewButton> list$$2 = null;
		if (int$$0 < 0) {
			list$$2 = null;
		} else {
			// The list is presized to the count read from the parcel.
			ArrayList<LoginViewButton> list$$1 = new ArrayList<LoginViewButton>(int$$0);
			for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
				list$$1.add(LoginViewButton$$Parcelable.read(parcel$$4, parcelContext$$3));
			}
			list$$2 = list$$1;
		}
		// Replaces the list created by BLModule's field initializer, so a null written list comes
		// back as null, not empty.
		bLModule$$3.buttons = list$$2;
		InjectionUtil.setField(BLModule.class, bLModule$$3, "apiKey", parcel$$4.readString());
		InjectionUtil.setField(BLModule.class, bLModule$$3, "favouriteFilters", parcel$$4.readString());
		InjectionUtil.setField(BLModule.class, bLModule$$3, "filters", parcel$$4.readString());
		InjectionUtil.setField(BLModule.class, bLModule$$3, "loginViewTitle", parcel$$4.readString());
		// Read order from here matches the inherited-field section of write.
		InjectionUtil.setField(Module.class, bLModule$$3, "untilMidnightDays", parcel$$4.readInt());
		// The marker is consumed by the condition; the value int is read only when the marker is
		// not negative.
		InjectionUtil.setField(Module.class, bLModule$$3, "showActivityDensity", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		InjectionUtil.setField(Module.class, bLModule$$3, "licenceCheckEnabled", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		bLModule$$3.timezone = parcel$$4.readString();
		InjectionUtil.setField(Module.class, bLModule$$3, "linkedMember", parcel$$4.readString());
		// Marker, then the boxed int.
		bLModule$$3.clubId = parcel$$4.readInt() < 0 ? null : Integer.valueOf(parcel$$4.readInt());
		InjectionUtil.setField(Module.class, bLModule$$3, "helpUrl", parcel$$4.readString());
		bLModule$$3.showSite = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		// The nested template is read with the shared context, resolving identity references
		// written earlier.
		bLModule$$3.facebookTemplate = Template$$Parcelable.read(parcel$$4, parcelContext$$3);
		bLModule$$3.modulePartOfApp = parcel$$4.readInt() == 1;
		InjectionUtil.setField(Module.class, bLModule$$3, "filters", parcel$$4.readString());
		String string$$0 = parcel$$4.readString();
		// Enum.valueOf throws IllegalArgumentException if the stored name is not a ModuleType
		// constant.
		bLModule$$3.type = string$$0 == null ? null : (com.albelix.module.Module.ModuleType) Enum.valueOf(com.albelix.module.Module.ModuleType.class, string$$0);
		InjectionUtil.setField(Module.class, bLModule$$3, "hidePriceIfZero", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		bLModule$$3.param1 = parcel$$4.readString();
		InjectionUtil.setField(Module.class, bLModule$$3, "srcType", parcel$$4.readInt());
		InjectionUtil.setField(Module.class, bLModule$$3, "identityProviderId", parcel$$4.readInt());
		InjectionUtil.setField(Module.class, bLModule$$3, "showWaitListDetail", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		bLModule$$3.uiV2Enabled = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		bLModule$$3.showLocation = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		bLModule$$3.name = parcel$$4.readString();
		InjectionUtil.setField(Module.class, bLModule$$3, "loginSettings", LoginSettings$$Parcelable.read(parcel$$4, parcelContext$$3));
		bLModule$$3.layoutType = parcel$$4.readString();
		// Marker int, then a long only when present.
		bLModule$$3.id = parcel$$4.readInt() < 0 ? null : Long.valueOf(parcel$$4.readLong());
		bLModule$$3.additionalSettingsId = parcel$$4.readString();
		// Stored under the identity from the parcel so later references to it resolve here.
		parcelContext$$3.put(identity$$3, bLModule$$3);
		return bLModule$$3;
	}
}
