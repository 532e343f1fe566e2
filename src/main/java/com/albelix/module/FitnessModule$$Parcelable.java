/*
 * Wraps a FitnessModule so Android can flatten it into a Parcel and rebuild it later.
 * writeToParcel starts a fresh IdentityCollection and hands off to the static write, which emits
 * an identity key and then, only for an object not yet seen in that collection, every field in a
 * fixed order. read consumes the same sequence, so both methods must list fields in identical
 * order with identical encodings. Several fields declared in Module are read and set by name
 * through InjectionUtil rather than by direct access. Nested Template and LoginSettings values go
 * through their own write and read methods, sharing the same identity collection.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class FitnessModule$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped module, written by writeToParcel and handed back as is by getParcel.
     */
    private com.albelix.module.FitnessModule fitnessModule$$0;
    /**
     * Android finds this field by the name CREATOR when unparceling, so its name, public static
     * modifiers and type must stay as they are.
     */
    public final static Parcelable.Creator<FitnessModule$$Parcelable> CREATOR = new ModelParcelCreator(16);

    public FitnessModule$$Parcelable(com.albelix.module.FitnessModule fitnessModule$$2) {
        fitnessModule$$0 = fitnessModule$$2;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public com.albelix.module.FitnessModule getParcel() {
        return fitnessModule$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A new IdentityCollection per top-level write means identity keys only collapse repeated
        // references within this one parcel.
        write(fitnessModule$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The first int written is either the existing key, if this module was already written in the
     * same collection, or a new key followed by all fields. For example, if one module is
     * referenced twice, the second write emits just its key, and read resolves that key to the
     * first instance.
     */
    public static void write(com.albelix.module.FitnessModule fitnessModule$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {        int identity$$1 = parcelContext$$1.getKey(fitnessModule$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            String s4;
            Module.ModuleType modulesttype$$0;
            // The key is registered before any field is written, so a nested object that refers
            // back to this module writes only the key instead of recursing forever.
            parcel$$3.writeInt(parcelContext$$1.put(fitnessModule$$1));
            parcel$$3.writeString(fitnessModule$$1.bradaLorId);
            parcel$$3.writeString(fitnessModule$$1.achievementModuleId);
            parcel$$3.writeString(fitnessModule$$1.achievementModuleName);
            // The value is cast to Integer and unboxed, so this field must be non-null here. read
            // restores it with a plain readInt.
            parcel$$3.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "untilMidnightDays"));
            // Nullable Booleans use a presence flag. Null writes a single -1, while a value writes
            // 1 followed by 1 or 0. For example, Boolean.FALSE writes 1,0.
            if (InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "showActivityDensity") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "showActivityDensity")) ? 1 : 0);
            }
            if (InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "licenceCheckEnabled") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "licenceCheckEnabled")) ? 1 : 0);
            }
            parcel$$3.writeString(fitnessModule$$1.timezone);
            parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "linkedMember"));
            // Same flag scheme for a nullable Integer: null writes -1, and 42 writes 1,42.
            if (fitnessModule$$1.clubId == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(fitnessModule$$1 .clubId);
            }
            parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "helpUrl"));
            if (fitnessModule$$1.showSite == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(fitnessModule$$1 .showSite ? 1 : 0);
            }
            // The template is written inline through its own writer with the shared collection, so
            // a template referenced elsewhere in the parcel is emitted once.
            Template$$Parcelable.write(fitnessModule$$1.facebookTemplate, parcel$$3, flags, parcelContext$$1);
            // Written as a bare 1 or 0 with no presence flag, matching the single readInt in read.
            parcel$$3.writeInt(fitnessModule$$1 .modulePartOfApp ? 1 : 0);
            parcel$$3.writeString((String) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "filters"));
            // The enum travels by its constant name, and a null type is written as a null string.
            modulesttype$$0 = fitnessModule$$1 .type;
            if (modulesttype$$0 == null) {
                s4 = null;
            } else {
                s4 =modulesttype$$0 .name();
            }
            parcel$$3.writeString(s4);
            if (InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "hidePriceIfZero") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "hidePriceIfZero")) ? 1 : 0);
            }
            parcel$$3.writeString(fitnessModule$$1.param1);
            // Like untilMidnightDays, srcType and identityProviderId are unboxed and so must be
            // non-null.
            parcel$$3.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "srcType"));
            parcel$$3.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "identityProviderId"));
            if (InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "showWaitListDetail") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "showWaitListDetail")) ? 1 : 0);
            }
            if (fitnessModule$$1.uiV2Enabled == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(fitnessModule$$1 .uiV2Enabled ? 1 : 0);
            }
            if (fitnessModule$$1.showLocation == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(fitnessModule$$1 .showLocation ? 1 : 0);
            }
            parcel$$3.writeString(fitnessModule$$1.name);
            LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, fitnessModule$$1, "loginSettings"), parcel$$3, flags, parcelContext$$1);
            parcel$$3.writeString(fitnessModule$$1 .layoutType);
            // The id uses the presence flag followed by writeLong, so read must call readLong, not
            // readInt, for the value.
            if (fitnessModule$$1.id == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeLong(fitnessModule$$1.id);
            }
            // Last field in the sequence; read ends on the same readString.
            parcel$$3.writeString(fitnessModule$$1 .additionalSettingsId);
        }
    }

    /**
     * The leading int is the identity key. A key already present returns the stored instance
     * without reading further, mirroring write, which emitted only the key. Otherwise a new module
     * is built and its fields are read.
     */
    public static com.albelix.module.FitnessModule read(Parcel parcel$$4, IdentityCollection parcelContext$$2) {        int identity$$2 = parcel$$4.readInt();
        boolean containsKey$$0 = parcelContext$$2.containsKey(identity$$2);
        com.albelix.module.FitnessModule fitnessModule$$3;
        if (containsKey$$0) {
            // A key the collection reports as reserved cannot be returned as a finished instance,
            // so reading stops with ParcelerRuntimeException.
            boolean isInUse$$0 = parcelContext$$2.isReserved(identity$$2);
            if (!isInUse$$0) {
                fitnessModule$$3 = ((com.albelix.module.FitnessModule) parcelContext$$2 .get(identity$$2));
            } else {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            // The empty module is stored under a reserved id before any field is read, so nested
            // Template or LoginSettings reads that point back to it receive this same object.
            int id$$0 = parcelContext$$2.reserve();
            fitnessModule$$3 = new com.albelix.module.FitnessModule();
            parcelContext$$2.put(id$$0, fitnessModule$$3);
            // Fields are read in exactly the order write emits them. Changing one side alone would
            // misalign every later value.
            fitnessModule$$3.bradaLorId = parcel$$4.readString();
            fitnessModule$$3.achievementModuleId = parcel$$4.readString();
            fitnessModule$$3.achievementModuleName = parcel$$4.readString();
            InjectionUtil.setField(Module.class, fitnessModule$$3, "untilMidnightDays", parcel$$4.readInt());
            Boolean in$$1;
            // A negative flag means null and consumes one int. Otherwise the next int is read, and
            // only 1 counts as true. For example, 1,0 yields FALSE and consumes two ints.
            if (parcel$$4.readInt() < 0) {
                in$$1 = null;
            } else {
                in$$1 = parcel$$4.readInt() == 1;
            }
            InjectionUtil.setField(Module.class, fitnessModule$$3, "showActivityDensity", in$$1);
            Boolean in$$2;
            if (parcel$$4.readInt() < 0) {
                in$$2 = null;
            } else {
                in$$2 = parcel$$4.readInt() == 1;
            }
            InjectionUtil.setField(Module.class, fitnessModule$$3, "licenceCheckEnabled", in$$2);
            fitnessModule$$3.timezone = parcel$$4.readString();
            InjectionUtil.setField(Module.class, fitnessModule$$3, "linkedMember", parcel$$4.readString());
            Integer in$$3;
            // Same flag handling, but the second int is kept as the Integer value.
            if (parcel$$4.readInt() < 0) {
                in$$3 = null;
            } else {
                in$$3 = parcel$$4.readInt();
            }
            fitnessModule$$3.clubId = in$$3;
            InjectionUtil.setField(Module.class, fitnessModule$$3, "helpUrl", parcel$$4.readString());
            Boolean in$$4;
            if (parcel$$4.readInt() < 0) {
                in$$4 = null;
            } else {
                in$$4 = parcel$$4.readInt() == 1;
            }
            fitnessModule$$3.showSite = in$$4;
            Template template$$0 = Template$$Parcelable.read(parcel$$4, parcelContext$$2);
            fitnessModule$$3.facebookTemplate = template$$0;
            // No flag precedes this value; only an exact 1 gives true.
            boolean modulePartOfApp = parcel$$4.readInt() == 1;
            fitnessModule$$3.modulePartOfApp = modulePartOfApp;
            InjectionUtil.setField(Module.class, fitnessModule$$3, "filters", parcel$$4.readString());
            String s$$0 = parcel$$4.readString();
            Module.ModuleType moduleType$$0;
            if (s$$0 == null) {
                moduleType$$0 = null;
            } else {
                // Enum.valueOf throws IllegalArgumentException if the name matches no ModuleType
                // constant.
                moduleType$$0 = Enum.valueOf(Module.ModuleType.class, s$$0);
            }
            fitnessModule$$3.type = moduleType$$0;
            Boolean in$$5;
            if (parcel$$4.readInt() < 0) {
                in$$5 = null;
            } else {
                in$$5 = parcel$$4.readInt() == 1;
            }
            InjectionUtil.setField(Module.class, fitnessModule$$3, "hidePriceIfZero", in$$5);
            fitnessModule$$3.param1 = parcel$$4.readString();
            InjectionUtil.setField(Module.class, fitnessModule$$3, "srcType", parcel$$4.readInt());
            InjectionUtil.setField(Module.class, fitnessModule$$3, "identityProviderId", parcel$$4.readInt());
            Boolean in$$6;
            if (parcel$$4.readInt() < 0) {
                in$$6 = null;
            } else {
                in$$6 = parcel$$4.readInt() == 1;
            }
            InjectionUtil.setField(Module.class, fitnessModule$$3, "showWaitListDetail", in$$6);
            Boolean in$$7;
            if (parcel$$4.readInt() < 0) {
                in$$7 = null;
            } else {
                in$$7 = parcel$$4.readInt() == 1;
            }
            fitnessModule$$3.uiV2Enabled = in$$7;
            Boolean in$$8;
            if (parcel$$4.readInt() < 0) {
                in$$8 = null;
            } else {
                in$$8 = parcel$$4.readInt() == 1;
            }
            fitnessModule$$3.showLocation = in$$8;
            fitnessModule$$3.name = parcel$$4.readString();
            LoginSettings loginSettings$$0 = LoginSettings$$Parcelable.read(parcel$$4, parcelContext$$2);
            InjectionUtil.setField(Module.class, fitnessModule$$3, "loginSettings", loginSettings$$0);
            fitnessModule$$3.layoutType = parcel$$4.readString();
            Long lo$$1;
            // Same flag as the Booleans, followed by an 8-byte long.
            if (parcel$$4.readInt() < 0) {
                lo$$1 = null;
            } else {
                lo$$1 = parcel$$4.readLong();
            }
            fitnessModule$$3.id = lo$$1;
            fitnessModule$$3.additionalSettingsId = parcel$$4.readString();
            // The module is also stored under the key read from the parcel, so later entries in
            // this parcel that carry only that key resolve to this instance.
            parcelContext$$2.put(identity$$2, fitnessModule$$3);
        }
        return fitnessModule$$3;
    }
}
