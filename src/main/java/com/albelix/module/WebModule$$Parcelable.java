/*
 * Serializes a WebModule into an Android Parcel and rebuilds it, field by field, for the Parceler
 * library. write pushes each value in a fixed sequence, and read pulls them back in exactly that
 * sequence, so a field added, removed or reordered in one must be changed the same way in the
 * other or every later value is misread. A shared IdentityCollection gives each instance an
 * integer key, so an object reached twice is written once and afterwards referred to by key. The
 * nested LoginSettings is written and read inline through the same collection.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class WebModule$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android looks up this static CREATOR field when it unparcels this type; how instances are
     * built depends on the dispatcher it is created from.
     */
    @SuppressWarnings({"unchecked"})
    public static final Parcelable.Creator<WebModule$$Parcelable> CREATOR = new com.albelix.module.ParcelCreatorDispatcher(3);

    /**
     * Wrapped instance, held by the reference passed in and handed back by getParcel.
     */
    private com.albelix.module.WebModule webModule;

    public WebModule$$Parcelable(com.albelix.module.WebModule module) {
        webModule = module;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a fresh identity context for each top-level write, so keys only deduplicate
        // objects within this one parcel.
        write(webModule, parcel, flags, new IdentityCollection());
    }

    /**
     * For an instance already recorded in parcelContext only its key is written; otherwise the
     * newly assigned key is written, followed by every field.
     */
    public static void write(com.albelix.module.WebModule webModule, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey yields -1 for an instance not yet recorded, which is the case checked below.
        int identity = parcelContext.getKey(webModule);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put records the instance before its fields are written, so if the same instance is
        // reached again later in this write, only its key is emitted.
        parcel.writeInt(parcelContext.put(webModule));
        parcel.writeString(webModule.getInjectCssParamsString());
        parcel.writeString(webModule.getInjectJsParamsString());
        parcel.writeString(webModule.getWebViewUrl());
        parcel.writeString(webModule.getSsoTemplateString());
        parcel.writeString(webModule.getInjectJsUrl());
        parcel.writeString(webModule.getInjectCssUrl());
        // Primitive booleans are stored as 1 or 0 with no null marker, since they cannot be null.
        parcel.writeInt(webModule.isWebViewAllowBottomBar() ? 1 : 0);
        parcel.writeInt(webModule.getUntilMidnightDays());
        // Nullable values use a marker: -1 alone for null, or 1 followed by the value; for example
        // a clubId of 42 writes 1 then 42, while a null clubId writes just -1.
        if (webModule.isLicenceCheckEnabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .isLicenceCheckEnabled()?1 :0);
        }
        if (webModule.getShowActivityDensity() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .getShowActivityDensity()?1 :0);
        }
        parcel.writeString(webModule.getLinkedMember());
        if (webModule.getClubId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .getClubId());
        }
        parcel.writeString(webModule.getHelpUrl());
        parcel.writeInt(webModule.isModulePartOfApp() ? 1 : 0);
        parcel.writeString(webModule.getFilters());
        // The enum is stored by constant name, or null when no type is set; read turns it back
        // with Enum.valueOf.
        parcel.writeString(webModule.getType() != null ? webModule.getType().name() : null);
        if (webModule.getHidePriceIfZero() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .getHidePriceIfZero()?1 :0);
        }
        parcel.writeString(webModule.getParam1());
        parcel.writeInt(webModule.getSrcType());
        parcel.writeInt(webModule.getIdentityProviderId());
        if (webModule.getShowWaitListDetail() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .getShowWaitListDetail()?1 :0);
        }
        if (webModule.isUiV2Enabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            parcel .writeInt(webModule .isUiV2Enabled()?1 :0);
        }
        parcel.writeString(webModule.getName());
        // Delegates to the LoginSettings writer with the same context, so its values sit inline at
        // this point, and read must consume them at the matching step.
        LoginSettings$$Parcelable.write(webModule.getLoginSettings(), parcel, flags, parcelContext);
        parcel.writeString(webModule.getLayoutType());
        if (webModule.getId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel .writeInt(1);
            // The id is a Long written with writeLong, matched by readLong in read.
            parcel .writeLong(webModule .getId());
        }
    }

    /**
     * Mirrors write: a known key returns the instance already built, otherwise a new WebModule is
     * created and filled from the following values in write's order.
     */
    public static com.albelix.module.WebModule read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved key means the data points back to an object still being built, which
            // cannot be returned yet, so reading stops with an exception.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.albelix.module.WebModule) parcelContext.get(identity));
        }
        // Reserves a slot and stores the empty instance in it before any field is read, so the
        // instance is already registered while nested values are read.
        int reservation = parcelContext.reserve();
        com.albelix.module.WebModule webModule = new com.albelix.module.WebModule();
        parcelContext.put(reservation, webModule);
        webModule.setInjectCssParamsString(parcel.readString());
        webModule.setInjectJsParamsString(parcel.readString());
        webModule.setWebViewUrl(parcel.readString());
        webModule.setSsoTemplateString(parcel.readString());
        webModule.setInjectJsUrl(parcel.readString());
        webModule.setInjectCssUrl(parcel.readString());
        int allowBottomBar = parcel.readInt();
        // Only exactly 1 reads as true; any other value gives false.
        webModule.setWebViewAllowBottomBar(allowBottomBar == 1);
        int untilMidnightDays = parcel.readInt();
        webModule.setUntilMidnightDays(untilMidnightDays);
        int licenceCheckFlag = parcel.readInt();
        // Any negative marker, not just -1, means null; otherwise the next int holds the value,
        // and only 1 counts as true.
        Boolean licenceCheckEnabled = licenceCheckFlag < (int) 0 ? null : parcel.readInt() == 1;
        webModule.setLicenceCheckEnabled(licenceCheckEnabled);
        int showActivityDensityFlag = parcel.readInt();
        Boolean showActivityDensity = showActivityDensityFlag < (int) 0 ? null : parcel.readInt() == 1;
        webModule.setShowActivityDensity(showActivityDensity);
        webModule.setLinkedMember(parcel.readString());
        int clubIdFlag = parcel.readInt();
        Integer clubId = clubIdFlag < (int) 0 ? null : parcel.readInt();
        webModule.setClubId(clubId);
        webModule.setHelpUrl(parcel.readString());
        int modulePartOfApp = parcel.readInt();
        webModule.setModulePartOfApp(modulePartOfApp == 1);
        webModule.setFilters(parcel.readString());
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name matches no ModuleType
        // constant.
        webModule.setType(typeName == null ? null : (com.albelix.module.Module.ModuleType) Enum.valueOf(com.albelix.module.Module.ModuleType.class, typeName));
        int hidePriceFlag = parcel.readInt();
        Boolean hidePriceIfZero = hidePriceFlag < (int) 0 ? null : parcel.readInt() == 1;
        webModule.setHidePriceIfZero(hidePriceIfZero);
        webModule.setParam1(parcel.readString());
        int srcType = parcel.readInt();
        webModule.setSrcType(srcType);
        int identityProviderId = parcel.readInt();
        webModule.setIdentityProviderId(identityProviderId);
        int showWaitListFlag = parcel.readInt();
        Boolean showWaitListDetail = showWaitListFlag < (int) 0 ? null : parcel.readInt() == 1;
        webModule.setShowWaitListDetail(showWaitListDetail);
        int uiV2Flag = parcel.readInt();
        Boolean uiV2Enabled = uiV2Flag < (int) 0 ? null : parcel.readInt() == 1;
        webModule.setUiV2Enabled(uiV2Enabled);
        webModule.setName(parcel.readString());
        // Consumes the LoginSettings values written at the same step in write, sharing the
        // context.
        webModule.setLoginSettings(LoginSettings$$Parcelable.read(parcel, parcelContext));
        webModule.setLayoutType(parcel.readString());
        int idFlag = parcel.readInt();
        Long id = idFlag < (int) 0 ? null : parcel.readLong();
        webModule.setId(id);
        // Also records the instance under the key read at the start, so later back-references
        // using that key resolve to this object.
        parcelContext.put(identity, webModule);
        return webModule;
    }

    @Override
    public com.albelix.module.WebModule getParcel() {
        return webModule;
    }

}
