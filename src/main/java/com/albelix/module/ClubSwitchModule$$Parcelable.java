/*
 * Flattens a ClubSwitchModule into an Android Parcel and rebuilds it, so the module can travel
 * inside a Parcelable wrapper. writeToParcel starts a fresh IdentityCollection and hands off to
 * the static write, which emits an identity key and then every field in a fixed order. read
 * consumes the same sequence in the same order, so the two methods must always be changed
 * together. The IdentityCollection is shared with the nested LoginSettings writer and reader,
 * which lets an object seen twice in one pass be written once and later referred to by its key.
 * Nullable wrappers are encoded as a -1 flag for null, or as 1 followed by the value.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ClubSwitchModule$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * Parcelable requires a public static CREATOR; this one is built by the shared
     * ModelParcelCreator with the argument 11.
     */
    public static final Parcelable.Creator<ClubSwitchModule$$Parcelable> CREATOR = new ModelParcelCreator(11);
    private ClubSwitchModule clubSwitchModule;

    public ClubSwitchModule$$Parcelable(ClubSwitchModule clubSwitchModule) {
        this.clubSwitchModule = clubSwitchModule;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // A new IdentityCollection for each top-level write means keys only deduplicate objects
        // within this one parcel; the flags i are passed down unchanged to the nested writers.
        write(this.clubSwitchModule, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the key first. If parcelContext already holds this instance (getKey is not -1), only
     * that key is written and the fields are skipped, because the reader resolves the key to the
     * instance it built earlier. Otherwise put registers the instance, and its new key is written
     * before the fields.
     */
    public static void write(ClubSwitchModule clubSwitchModule, Parcel parcel, int i, IdentityCollection parcelContext) {
        int b = parcelContext.getKey(clubSwitchModule);
        if (b != -1) {
            parcel.writeInt(b);
            return;
        }
        parcel.writeInt(parcelContext.put(clubSwitchModule));
        ClubSwitchModule.ClubSwitchType clubSwitchType = clubSwitchModule.getClubSwitchType();
        // Enums travel by constant name; null is written as a null string, which read turns back
        // into null.
        parcel.writeString(clubSwitchType == null ? null : clubSwitchType.name());
        parcel.writeString(clubSwitchModule.getSearchTerm());
        parcel.writeInt(clubSwitchModule.getUntilMidnightDays());
        // Nullable Boolean layout: a null value writes the single int -1, and a value writes 1
        // followed by 1 or 0. For example, false takes two ints, 1 and 0, while null takes only
        // one.
        if (clubSwitchModule.isLicenceCheckEnabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.isLicenceCheckEnabled().booleanValue() ? 1 : 0);
        }
        if (clubSwitchModule.getShowActivityDensity() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.getShowActivityDensity().booleanValue() ? 1 : 0);
        }
        parcel.writeString(clubSwitchModule.getLinkedMember());
        if (clubSwitchModule.getClubId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.getClubId().intValue());
        }
        parcel.writeString(clubSwitchModule.getHelpUrl());
        // A primitive boolean needs no null flag, so it is written as just 1 or 0.
        parcel.writeInt(clubSwitchModule.isModulePartOfApp() ? 1 : 0);
        parcel.writeString(clubSwitchModule.getFilters());
        Module.ModuleType type = clubSwitchModule.getType();
        parcel.writeString(type == null ? null : type.name());
        if (clubSwitchModule.getHidePriceIfZero() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.getHidePriceIfZero().booleanValue() ? 1 : 0);
        }
        parcel.writeString(clubSwitchModule.getParam1());
        parcel.writeInt(clubSwitchModule.getSrcType());
        parcel.writeInt(clubSwitchModule.getIdentityProviderId());
        if (clubSwitchModule.getShowWaitListDetail() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.getShowWaitListDetail().booleanValue() ? 1 : 0);
        }
        if (clubSwitchModule.isUiV2Enabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(clubSwitchModule.isUiV2Enabled().booleanValue() ? 1 : 0);
        }
        parcel.writeString(clubSwitchModule.getName());
        // The nested LoginSettings shares parcelContext, so an instance already written in this
        // pass is emitted as a key only.
        LoginSettings$$Parcelable.write(clubSwitchModule.getLoginSettings(), parcel, i, parcelContext);
        parcel.writeString(clubSwitchModule.getLayoutType());
        // The id is the last field, so the null case can return right after writing its -1 flag.
        if (clubSwitchModule.getId() == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(clubSwitchModule.getId().longValue());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 reports that the flattened data holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Reads the key that write produced. An unknown key means the fields follow: a reserved slot
     * holds the new, still-empty instance while the fields are read, and at the end the instance
     * is stored under the key from the parcel, so later references to that key resolve to it. A
     * known but still reserved key throws. Any other known key returns the instance already built,
     * without reading further.
     */
    public static ClubSwitchModule read(Parcel parcel, IdentityCollection parcelContext) {
        ClubSwitchModule clubSwitchModule;
        Long l = null;
        int readInt = parcel.readInt();
        if (!parcelContext.containsKey(readInt)) {
            int d = parcelContext.reserve();
            clubSwitchModule = new ClubSwitchModule();
            parcelContext.put(d, clubSwitchModule);
            String readString = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no current
            // ClubSwitchType constant.
            clubSwitchModule.setClubSwitchType(readString == null ? null : (ClubSwitchModule.ClubSwitchType) Enum.valueOf(ClubSwitchModule.ClubSwitchType.class, readString));
            clubSwitchModule.setSearchTerm(parcel.readString());
            clubSwitchModule.setUntilMidnightDays(parcel.readInt());
            // The conditional reads the flag first and reads the value int only when the flag is
            // not negative, matching the one-int and two-int layouts from write.
            clubSwitchModule.setLicenceCheckEnabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            clubSwitchModule.setShowActivityDensity(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            clubSwitchModule.setLinkedMember(parcel.readString());
            clubSwitchModule.setClubId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            clubSwitchModule.setHelpUrl(parcel.readString());
            // Only the int 1 reads back as true; any other value reads back as false.
            clubSwitchModule.setModulePartOfApp(parcel.readInt() == 1);
            clubSwitchModule.setFilters(parcel.readString());
            String readString2 = parcel.readString();
            clubSwitchModule.setType(readString2 == null ? null : Module.ModuleType.valueOf(readString2));
            clubSwitchModule.setHidePriceIfZero(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            clubSwitchModule.setParam1(parcel.readString());
            clubSwitchModule.setSrcType(parcel.readInt());
            clubSwitchModule.setIdentityProviderId(parcel.readInt());
            clubSwitchModule.setShowWaitListDetail(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            clubSwitchModule.setUiV2Enabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            clubSwitchModule.setName(parcel.readString());
            clubSwitchModule.setLoginSettings(LoginSettings$$Parcelable.read(parcel, parcelContext));
            clubSwitchModule.setLayoutType(parcel.readString());
            // The id flag is either 1 or -1. Only a non-negative flag is followed by a long;
            // otherwise l stays null.
            if (parcel.readInt() >= 0) {
                l = Long.valueOf(parcel.readLong());
            }
            clubSwitchModule.setId(l);
            parcelContext.put(readInt, clubSwitchModule);
        } else if (parcelContext.isReserved(readInt)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // A repeated reference returns the instance already built for this key, without
            // consuming any field data.
            clubSwitchModule = (ClubSwitchModule) parcelContext.get(readInt);
        }
        return clubSwitchModule;
    }

    @Override // org.parceler.ParcelWrapper
    public ClubSwitchModule getParcel() {
        return this.clubSwitchModule;
    }
}
