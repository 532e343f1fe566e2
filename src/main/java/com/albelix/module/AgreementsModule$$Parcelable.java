/*
 * Writes an AgreementsModule into an Android Parcel and rebuilds one from it, field by field. The
 * instance method writeToParcel starts a new IdentityCollection and hands off to the static write.
 * The static write and read each take a shared collection, so nested Template and LoginSettings
 * records in the same pass use one identity table. Private fields are reached through
 * InjectionUtil reflection and visible ones directly. The parcel carries no field names, so write
 * and read must visit the same fields in the same order with the same encoding, or every later
 * value is read from the wrong position.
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
 * Parcelable wrapper around one AgreementsModule; getParcel returns the very instance passed to
 * the constructor.
 */
public class AgreementsModule$$Parcelable implements Parcelable, ParcelWrapper {

	private AgreementsModule agreementsModule$$0;

	public AgreementsModule$$Parcelable(AgreementsModule agreementsModule$$2) {
		agreementsModule$$0 = agreementsModule$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// Each top-level write gets its own IdentityCollection, so identities are numbered afresh
		// per call and never collide with an earlier write.
		write(agreementsModule$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * Every record starts with an identity int. On the first sighting of an object the identity is
	 * followed by all fields. A repeated object writes only the identity, so shared or cyclic
	 * references are not serialized twice.
	 */
	public static void write(AgreementsModule agreementsModule$$1, Parcel parcel$$3, int flags$$0, IdentityCollection parcelContext$$1) {
		// The code treats -1 as "not yet written in this pass".
		int identity$$2 = parcelContext$$1.getKey(agreementsModule$$1);
		if (identity$$2 != -1) {
			// Already written: only its identity is stored
			parcel$$3.writeInt(identity$$2);
		} else {
			// The object is registered before its fields are written, so a nested record pointing
			// back to it finds a key instead of recursing.
			identity$$2 = parcelContext$$1.put(agreementsModule$$1);
			parcel$$3.writeInt(identity$$2);
			// The field is private to AgreementsModule and is read reflectively; a boolean is
			// stored as 1 or 0 with no null marker.
			parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, AgreementsModule.class, agreementsModule$$1, "allowAgreementCancellation")).booleanValue() ? 1 : 0);
			// Unboxed straight to an int with no null marker, so this slot is always exactly one
			// int.
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "untilMidnightDays")).intValue());
			// Nullable Boolean encoding: null writes a single -1; otherwise 1 and then 1/0. For
			// example, FALSE writes 1, 0 and null writes -1.
			if (InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "showActivityDensity") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "showActivityDensity")).booleanValue() ? 1 : 0);
			}
			if (InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "licenceCheckEnabled") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(agreementsModule$$1.timezone);
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "linkedMember"));
			// Same marker scheme for the Integer: clubId 7 writes 1, 7 and null writes only -1.
			if (agreementsModule$$1.clubId == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(agreementsModule$$1.clubId.intValue());
			}
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "helpUrl"));
			if (agreementsModule$$1.showSite == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(agreementsModule$$1.showSite.booleanValue() ? 1 : 0);
			}
			// The nested template shares parcelContext, so a Template already written in this pass
			// becomes an identity reference.
			Template$$Parcelable.write(agreementsModule$$1.facebookTemplate, parcel$$3, flags$$0, parcelContext$$1);
			// Primitive boolean: one int, no marker.
			parcel$$3.writeInt(agreementsModule$$1.modulePartOfApp ? 1 : 0);
			parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "filters"));
			// The enum is stored by constant name, or as a null string when there is no type; read
			// turns the name back with Enum.valueOf.
			parcel$$3.writeString(agreementsModule$$1.type == null ? null : agreementsModule$$1.type.name());
			if (InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "hidePriceIfZero") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "hidePriceIfZero")).booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(agreementsModule$$1.param1);
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "srcType")).intValue());
			parcel$$3.writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "identityProviderId")).intValue());
			if (InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "showWaitListDetail") == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "showWaitListDetail")).booleanValue() ? 1 : 0);
			}
			if (agreementsModule$$1.uiV2Enabled == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(agreementsModule$$1.uiV2Enabled.booleanValue() ? 1 : 0);
			}
			if (agreementsModule$$1.showLocation == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(agreementsModule$$1.showLocation.booleanValue() ? 1 : 0);
			}
			parcel$$3.writeString(agreementsModule$$1.name);
			// loginSettings is private in Module, so it is read reflectively and written through
			// its own wrapper with the same identity context.
			LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, agreementsModule$$1, "loginSettings"), parcel$$3, flags$$0, parcelContext$$1);
			parcel$$3.writeString(agreementsModule$$1.layoutType);
			// The Long id gets an int marker and then a long, so a present id of 42 takes an int 1
			// plus a long 42.
			if (agreementsModule$$1.id == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeLong(agreementsModule$$1.id.longValue());
			}
			parcel$$3.writeString(agreementsModule$$1.additionalSettingsId);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public AgreementsModule getParcel() {
		return agreementsModule$$0;
	}

	/**
	 * Creator the platform uses to recreate AgreementsModule$$Parcelable instances from a parcel.
	 */
	public static final Parcelable.Creator<AgreementsModule$$Parcelable> CREATOR = new ModelParcelCreator(9);

	/**
	 * Mirrors write. It reads the identity first; a known identity returns the earlier instance.
	 * Otherwise it builds a fresh object and consumes the fields in exactly write's order.
	 */
	public static AgreementsModule read(Parcel parcel$$4, IdentityCollection parcelContext$$3) {
		int identity$$3 = parcel$$4.readInt();
		if (parcelContext$$3.containsKey(identity$$3)) {
			// An identity that is known but still only reserved means its own construction is in
			// progress, so the loop is reported rather than returning a half-built value.
			if (parcelContext$$3.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			// Identity-only record: the instance rebuilt earlier in this read is returned, keeping
			// shared references shared.
			return (AgreementsModule) parcelContext$$3.get(identity$$3);
		}
		// A slot is reserved and the empty instance stored there before any field is read, so
		// nested reads in this same call can already see it.
		int identity$$5 = parcelContext$$3.reserve();
		AgreementsModule agreementsModule$$3 = new AgreementsModule();
		parcelContext$$3.put(identity$$5, agreementsModule$$3);
		InjectionUtil.setField(AgreementsModule.class, agreementsModule$$3, "allowAgreementCancellation", parcel$$4.readInt() == 1);
		InjectionUtil.setField(Module.class, agreementsModule$$3, "untilMidnightDays", parcel$$4.readInt());
		// The condition's readInt runs first and consumes the marker; the second readInt runs only
		// when the marker is not negative. Marker -1 yields null; marker 1 followed by 0 yields
		// FALSE.
		InjectionUtil.setField(Module.class, agreementsModule$$3, "showActivityDensity", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		InjectionUtil.setField(Module.class, agreementsModule$$3, "licenceCheckEnabled", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		agreementsModule$$3.timezone = parcel$$4.readString();
		InjectionUtil.setField(Module.class, agreementsModule$$3, "linkedMember", parcel$$4.readString());
		// Marker first, then the int boxed with Integer.valueOf.
		agreementsModule$$3.clubId = parcel$$4.readInt() < 0 ? null : Integer.valueOf(parcel$$4.readInt());
		InjectionUtil.setField(Module.class, agreementsModule$$3, "helpUrl", parcel$$4.readString());
		agreementsModule$$3.showSite = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		agreementsModule$$3.facebookTemplate = Template$$Parcelable.read(parcel$$4, parcelContext$$3);
		agreementsModule$$3.modulePartOfApp = parcel$$4.readInt() == 1;
		InjectionUtil.setField(Module.class, agreementsModule$$3, "filters", parcel$$4.readString());
		String string$$0 = parcel$$4.readString();
		// Enum.valueOf throws IllegalArgumentException for a name that ModuleType does not
		// declare, so renaming a constant breaks reading parcels written with the old name.
		agreementsModule$$3.type = string$$0 == null ? null : (com.albelix.module.Module.ModuleType) Enum.valueOf(com.albelix.module.Module.ModuleType.class, string$$0);
		InjectionUtil.setField(Module.class, agreementsModule$$3, "hidePriceIfZero", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		agreementsModule$$3.param1 = parcel$$4.readString();
		InjectionUtil.setField(Module.class, agreementsModule$$3, "srcType", parcel$$4.readInt());
		InjectionUtil.setField(Module.class, agreementsModule$$3, "identityProviderId", parcel$$4.readInt());
		InjectionUtil.setField(Module.class, agreementsModule$$3, "showWaitListDetail", parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1);
		agreementsModule$$3.uiV2Enabled = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		agreementsModule$$3.showLocation = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
		agreementsModule$$3.name = parcel$$4.readString();
		InjectionUtil.setField(Module.class, agreementsModule$$3, "loginSettings", LoginSettings$$Parcelable.read(parcel$$4, parcelContext$$3));
		agreementsModule$$3.layoutType = parcel$$4.readString();
		// The marker decides whether a long follows, matching write's int-then-long layout.
		agreementsModule$$3.id = parcel$$4.readInt() < 0 ? null : Long.valueOf(parcel$$4.readLong());
		agreementsModule$$3.additionalSettingsId = parcel$$4.readString();
		// Registers the finished object under the identity read from the parcel, so later
		// identity-only records resolve to it.
		parcelContext$$3.put(identity$$3, agreementsModule$$3);
		return agreementsModule$$3;
	}
}
