/*
 * Parcels an AchievementsModule by writing its fields one by one, including private Module fields
 * reached by reflection, and rebuilds it from a parcel by reading them back in exactly the same
 * order. An IdentityCollection tracks each object through one write or read: an object met again
 * is written as just its key, and reading that key returns the instance already built, so shared
 * and circular references survive. Nested Template and LoginSettings objects go through their own
 * write and read methods with the same context.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.InjectionUtil;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AchievementsModule$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped module; writeToParcel serialises it and getParcel returns it.
     */
    private AchievementsModule achievementsModule$$0;
    /**
     * Parcel creator supplied by ModelParcelCreator; Android looks up this static field by name
     * when unparcelling.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<AchievementsModule$$Parcelable> CREATOR = new ModelParcelCreator(8);

    public AchievementsModule$$Parcelable(AchievementsModule achievementsModule)
    {
        achievementsModule$$0 = achievementsModule;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write gets a fresh context, so identity sharing only applies within this
        // one parcel.
        write(achievementsModule$$0, parcel, i, new IdentityCollection());
    }

    public static void write(AchievementsModule achievementsModule, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // getKey returns -1 for an object not yet written; a known object is written as its key
        // alone and nothing else.
        int j = parcelcontext.getKey(achievementsModule);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // The new object's key goes first, so the reader can register the object before reading
        // its fields.
        parcel.writeInt(parcelcontext.put(achievementsModule));
        parcel.writeString(achievementsModule.achievementId);
        parcel.writeString(achievementsModule.url);
        // Private Module fields are read reflectively
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "untilMidnightDays"));
        // Nullable Booleans are written as a marker then a value: -1 alone for null, otherwise 1
        // followed by 1 for true or 0 for false, so false becomes the ints 1, 0.
        if (InjectionUtil.getField(Object.class, Module.class, achievementsModule, "showActivityDensity") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "showActivityDensity")).booleanValue() ? 1 : 0);
        }
        if (InjectionUtil.getField(Object.class, Module.class, achievementsModule, "licenceCheckEnabled") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
        }
        parcel.writeString(achievementsModule.timezone);
        parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "linkedMember"));
        // clubId uses the same marker scheme, with the int value after a 1.
        if (achievementsModule.clubId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(achievementsModule.clubId);
        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "helpUrl"));
        if (achievementsModule.showSite == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(achievementsModule.showSite.booleanValue() ? 1 : 0);
        }
        // The nested template shares the context, so a template referenced twice is written once.
        Template$$Parcelable.write(achievementsModule.facebookTemplate, parcel, i, parcelcontext);
        // This is a primitive boolean, so there is no null marker: just 1 or 0.
        parcel.writeInt(achievementsModule.modulePartOfApp ? 1 : 0);
        parcel.writeString((String) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "filters"));
        Module.ModuleType type = achievementsModule.type;
        // The enum is written by name, or as a null string when there is no type.
        parcel.writeString(type == null ? null : type.name());
        if (InjectionUtil.getField(Object.class, Module.class, achievementsModule, "hidePriceIfZero") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "hidePriceIfZero")).booleanValue() ? 1 : 0);
        }
        parcel.writeString(achievementsModule.param1);
        // Like untilMidnightDays, srcType and identityProviderId are unboxed and written with no
        // null marker.
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "srcType"));
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "identityProviderId"));
        if (InjectionUtil.getField(Object.class, Module.class, achievementsModule, "showWaitListDetail") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "showWaitListDetail")).booleanValue() ? 1 : 0);
        }
        if (achievementsModule.uiV2Enabled == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(achievementsModule.uiV2Enabled.booleanValue() ? 1 : 0);
        }
        if (achievementsModule.showLocation == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(achievementsModule.showLocation.booleanValue() ? 1 : 0);
        }
        parcel.writeString(achievementsModule.name);
        // loginSettings is fetched reflectively and written through its own parceler with the
        // shared context.
        LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, Module.class, achievementsModule, "loginSettings"), parcel, i, parcelcontext);
        parcel.writeString(achievementsModule.layoutType);
        if (achievementsModule.id == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            // id has the marker as an int, then the value as a long.
            parcel.writeLong(achievementsModule.id);
        }
        parcel.writeString(achievementsModule.additionalSettingsId);
    }

    @Override
    public AchievementsModule getParcel()
    {
        return achievementsModule$$0;
    }

    public static AchievementsModule read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // The first int is the identity key that write put first.
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i))
        {
            // A key that is reserved but not yet filled cannot be returned, so reading stops with
            // ParcelerRuntimeException.
            if (parcelcontext.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AchievementsModule) parcelcontext.get(i);
        }
        // The empty module is put into the context before its fields are read, so it is already
        // registered while nested objects are read.
        int j = parcelcontext.reserve();
        AchievementsModule achievementsModule1 = new AchievementsModule();
        parcelcontext.put(j, achievementsModule1);
        achievementsModule1.achievementId = parcel.readString();
        achievementsModule1.url = parcel.readString();
        // Private Module fields are set reflectively
        InjectionUtil.setField(Module.class, achievementsModule1, "untilMidnightDays", parcel.readInt());
        // Reads mirror the writer's marker scheme: a negative marker gives null and reads no
        // value, otherwise the next int is true only when it equals 1; for example, the ints 1, 0
        // give false.
        Boolean showActivityDensity = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        InjectionUtil.setField(Module.class, achievementsModule1, "showActivityDensity", showActivityDensity);
        Boolean licenceCheckEnabled = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        InjectionUtil.setField(Module.class, achievementsModule1, "licenceCheckEnabled", licenceCheckEnabled);
        achievementsModule1.timezone = parcel.readString();
        InjectionUtil.setField(Module.class, achievementsModule1, "linkedMember", parcel.readString());
        // Only a negative marker means null; a marker of 0 would still read a value.
        achievementsModule1.clubId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        InjectionUtil.setField(Module.class, achievementsModule1, "helpUrl", parcel.readString());
        achievementsModule1.showSite = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        achievementsModule1.facebookTemplate = Template$$Parcelable.read(parcel, parcelcontext);
        // Any int other than 1 reads as false.
        achievementsModule1.modulePartOfApp = parcel.readInt() == 1;
        InjectionUtil.setField(Module.class, achievementsModule1, "filters", parcel.readString());
        String s = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a ModuleType
        // constant.
        achievementsModule1.type = s == null ? null : Enum.valueOf(Module.ModuleType.class, s);
        Boolean hidePriceIfZero = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        InjectionUtil.setField(Module.class, achievementsModule1, "hidePriceIfZero", hidePriceIfZero);
        achievementsModule1.param1 = parcel.readString();
        InjectionUtil.setField(Module.class, achievementsModule1, "srcType", parcel.readInt());
        InjectionUtil.setField(Module.class, achievementsModule1, "identityProviderId", parcel.readInt());
        Boolean showWaitListDetail = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        InjectionUtil.setField(Module.class, achievementsModule1, "showWaitListDetail", showWaitListDetail);
        achievementsModule1.uiV2Enabled = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        achievementsModule1.showLocation = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        achievementsModule1.name = parcel.readString();
        InjectionUtil.setField(Module.class, achievementsModule1, "loginSettings", LoginSettings$$Parcelable.read(parcel, parcelcontext));
        achievementsModule1.layoutType = parcel.readString();
        // The marker is an int and the value a long, matching the writer.
        achievementsModule1.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        achievementsModule1.additionalSettingsId = parcel.readString();
        // The finished module is also stored under the key read at the start, so later references
        // to that key return it.
        parcelcontext.put(i, achievementsModule1);
        return achievementsModule1;
    }
}
