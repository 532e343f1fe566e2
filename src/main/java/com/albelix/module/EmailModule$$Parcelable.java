/*
 * Wraps an EmailModule so Android can pass it through a Parcel, and rebuilds it from one.
 * writeToParcel starts a fresh IdentityCollection and hands off to the static write. That method
 * emits the module's fields as a flat sequence of ints, strings and a long, while nested Template
 * and LoginSettings values are written by their own Parcelable helpers that share the same
 * collection. The static read consumes that sequence in exactly the same order and sets each field
 * back, so any change to one method must be mirrored in the other. Private fields declared on
 * Module are reached by name through InjectionUtil reflection.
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

public class EmailModule$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped module, set only by the constructor; it is what writeToParcel serialises and
     * what getParcel returns.
     */
    private EmailModule emailModule$$0;

    /**
     * Android finds this static CREATOR by name to turn a Parcel back into a wrapper; building the
     * wrapper is left entirely to ModelParcelCreator.
     */
    public static final Creator<EmailModule$$Parcelable> CREATOR = new ModelParcelCreator(14);
    
    public EmailModule$$Parcelable(EmailModule emailModule$$2) {
        emailModule$$0 = emailModule$$2;
    }

    /**
     * Each top-level write begins with an empty IdentityCollection, so duplicate detection only
     * covers objects reached during this one call.
     */
    public void writeToParcel(Parcel out$$0, int flags$$0) {
        write(emailModule$$0, out$$0, flags$$0, new IdentityCollection());
    }

    /**
     * Each instance is written in full only once per IdentityCollection. Later references write just
     * the id, so shared or repeated objects come back as the same instance.
     */
    public static void write(EmailModule emailModule$$1, Parcel out$$1, int flags$$1, IdentityCollection context$$1) {
        // getKey returns -1 for an object not yet seen in this collection; any other value is the
        // id it was given earlier in the same write.
        int identity$$0 = context$$1.getKey(emailModule$$1);
        if (identity$$0 != -1) {
            out$$1 .writeInt(identity$$0);
        } else {
            // put assigns the next id and records the object before its fields are written. A
            // nested Template or LoginSettings that refers back to this module therefore writes
            // only that id instead of recursing.
            out$$1 .writeInt(context$$1 .put(emailModule$$1));
            out$$1 .writeString(emailModule$$1 .emailAddress);
            out$$1 .writeString(emailModule$$1 .subject);
            // untilMidnightDays is read reflectively and unboxed to a plain int, so unlike the
            // Boolean fields below it carries no null marker.
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "untilMidnightDays")));
            // Nullable Booleans use a marker int. Null writes just -1; otherwise 1 is followed by
            // 1 for true or 0 for false. For example, false becomes the pair 1, 0 and null becomes
            // the single int -1. read tells them apart by checking for a negative marker before it
            // reads a second int.
            if (InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "showActivityDensity") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "showActivityDensity"))) ?1 : 0);
            }
            if (InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "licenceCheckEnabled") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "licenceCheckEnabled"))) ?1 : 0);
            }
            out$$1 .writeString(emailModule$$1 .timezone);
            // Module fields reached through InjectionUtil are looked up by string name, so
            // renaming one in Module still compiles but fails at runtime here and in read.
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "linkedMember"));
            // clubId uses the same marker scheme as the Booleans: 42 is written as 1 then 42, and
            // null as -1 alone.
            if (emailModule$$1 .clubId == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt(emailModule$$1 .clubId);
            }
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "helpUrl"));
            if (emailModule$$1 .showSite == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((emailModule$$1 .showSite) ?1 : 0);
            }
            // The template is written inline with the same flags and collection, so an instance
            // already written elsewhere in this parcel is sent as its id only.
            Template$$Parcelable.write(emailModule$$1 .facebookTemplate, out$$1, flags$$1, context$$1);
            // modulePartOfApp is a primitive boolean and is always one int, 1 or 0, with no
            // marker.
            out$$1 .writeInt(emailModule$$1 .modulePartOfApp ?1 : 0);
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "filters"));
            // Enums are stored by constant name and restored in read with Enum.valueOf; a null
            // type is written as a null string.
            out$$1 .writeString((emailModule$$1 .type == null) ? null: emailModule$$1 .type.name());
            if (InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "hidePriceIfZero") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "hidePriceIfZero"))) ?1 : 0);
            }
            out$$1 .writeString(emailModule$$1 .param1);
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "srcType")));
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "identityProviderId")));
            if (InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "showWaitListDetail") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "showWaitListDetail"))) ?1 : 0);
            }
            if (emailModule$$1 .uiV2Enabled == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((emailModule$$1 .uiV2Enabled) ?1 : 0);
            }
            if (emailModule$$1 .showLocation == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((emailModule$$1 .showLocation) ?1 : 0);
            }
            out$$1 .writeString(emailModule$$1 .name);
            LoginSettings$$Parcelable.write(((LoginSettings) InjectionUtil.getField(Object.class, Module.class, emailModule$$1, "loginSettings")), out$$1, flags$$1, context$$1);
            out$$1 .writeString(emailModule$$1 .layoutType);
            if (emailModule$$1 .id == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                // id is a Long, so after the 1 marker it is written with writeLong. read must use
                // readLong for this slot, or every later field shifts.
                out$$1 .writeLong(emailModule$$1 .id);
            }
            out$$1 .writeString(emailModule$$1 .additionalSettingsId);
        }
    }

    /**
     * Returns 0, declaring that the written contents include no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Part of ParcelWrapper: returns the wrapped EmailModule exactly as given to the constructor.
     */
    public EmailModule getParcel() {
        return emailModule$$0;
    }

    /**
     * read mirrors write. The leading int is either a back-reference to an instance already built
     * from this parcel or the id of a new one whose fields follow.
     */
    public static EmailModule read(Parcel in$$0, IdentityCollection context$$5) {
        int identity$$1 = in$$0 .readInt();
        if (context$$5 .containsKey(identity$$1)) {
            // A back-reference to a slot that is reserved but not yet filled cannot be resolved,
            // so reading stops with an exception.
            if (context$$5 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " +
                "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EmailModule) context$$5 .get(identity$$1));
        }
        // The new object is registered under a freshly reserved slot before any field is read. A
        // nested Template or LoginSettings that points back to this module then gets this same
        // instance.
        int realID$$0 = context$$5 .reserve();
        EmailModule emailModule$$3;
        emailModule$$3 = new EmailModule();
        context$$5 .put(realID$$0, emailModule$$3);
        emailModule$$3 .emailAddress = in$$0 .readString();
        emailModule$$3 .subject = in$$0 .readString();
        InjectionUtil.setField(Module.class, emailModule$$3, "untilMidnightDays", in$$0 .readInt());
        Boolean boolean$$0;
        if (in$$0 .readInt() < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, emailModule$$3, "showActivityDensity", boolean$$0);
        Boolean boolean$$1;
        if (in$$0 .readInt() < 0) {
            boolean$$1 = null;
        } else {
            boolean$$1 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, emailModule$$3, "licenceCheckEnabled", boolean$$1);
        emailModule$$3 .timezone = in$$0 .readString();
        InjectionUtil.setField(Module.class, emailModule$$3, "linkedMember", in$$0 .readString());
        // The marker int decides whether a second int is consumed: a negative marker yields null,
        // and otherwise the next int becomes clubId.
        emailModule$$3 .clubId = ((in$$0 .readInt() < 0)?null:in$$0 .readInt());
        InjectionUtil.setField(Module.class, emailModule$$3, "helpUrl", in$$0 .readString());
        Boolean boolean$$2;
        if (in$$0 .readInt() < 0) {
            boolean$$2 = null;
        } else {
            boolean$$2 = (in$$0 .readInt() == 1);
        }
        emailModule$$3 .showSite = boolean$$2;
        emailModule$$3 .facebookTemplate = Template$$Parcelable.read(in$$0, context$$5);
        // Any stored value other than 1 reads back as false.
        emailModule$$3 .modulePartOfApp = (in$$0 .readInt() == 1);
        InjectionUtil.setField(Module.class, emailModule$$3, "filters", in$$0 .readString());
        String __StringType$$0 = in$$0 .readString();
        Module.ModuleType type$$0;
        // A null string restores a null type; a name with no matching ModuleType constant makes
        // valueOf throw IllegalArgumentException.
        type$$0 = ((__StringType$$0 == null)?null:(Module.ModuleType) Enum.valueOf(Module.ModuleType.class, __StringType$$0));
        emailModule$$3 .type = type$$0;
        Boolean boolean$$3;
        if (in$$0 .readInt() < 0) {
            boolean$$3 = null;
        } else {
            boolean$$3 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, emailModule$$3, "hidePriceIfZero", boolean$$3);
        emailModule$$3 .param1 = in$$0 .readString();
        InjectionUtil.setField(Module.class, emailModule$$3, "srcType", in$$0 .readInt());
        InjectionUtil.setField(Module.class, emailModule$$3, "identityProviderId", in$$0 .readInt());
        Boolean boolean$$4;
        if (in$$0 .readInt() < 0) {
            boolean$$4 = null;
        } else {
            boolean$$4 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, emailModule$$3, "showWaitListDetail", boolean$$4);
        Boolean boolean$$5;
        if (in$$0 .readInt() < 0) {
            boolean$$5 = null;
        } else {
            boolean$$5 = (in$$0 .readInt() == 1);
        }
        emailModule$$3 .uiV2Enabled = boolean$$5;
        Boolean boolean$$6;
        if (in$$0 .readInt() < 0) {
            boolean$$6 = null;
        } else {
            boolean$$6 = (in$$0 .readInt() == 1);
        }
        emailModule$$3 .showLocation = boolean$$6;
        emailModule$$3 .name = in$$0 .readString();
        InjectionUtil.setField(Module.class, emailModule$$3, "loginSettings", LoginSettings$$Parcelable.read(in$$0, context$$5));
        emailModule$$3 .layoutType = in$$0 .readString();
        // A marker followed by readLong, matching the writeLong used for id in write.
        emailModule$$3 .id = ((in$$0 .readInt() < 0)?null:in$$0 .readLong());
        emailModule$$3 .additionalSettingsId = in$$0 .readString();
        // Records the finished module under the id read from the parcel, so later back-references
        // to that id return it.
        context$$5 .put(identity$$1, emailModule$$3);
        return emailModule$$3;
    }

}
