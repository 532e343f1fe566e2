/*
 * Packs an ESWebModule into a Parcel and unpacks it again. write emits an identity key, then
 * ESWebModule's six own strings, then the inherited web-view strings and bottom-bar flag, then the
 * common module fields, the nested LoginSettings, the layout type and finally the id. read takes
 * them back in the same order. The IdentityCollection created in writeToParcel is handed to every
 * nested call, so within one parcel each object is written in full once and afterwards by key
 * only. Adding, removing or moving a field means editing write and read together.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ESWebModule$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * CREATOR for this wrapper, obtained from ModelParcelCreator with the argument 13.
     */
    public static final Parcelable.Creator<ESWebModule$$Parcelable> CREATOR = new ModelParcelCreator(13);
    private ESWebModule eSWebModule;

    public ESWebModule$$Parcelable(ESWebModule eSWebModule) {
        this.eSWebModule = eSWebModule;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Starts a new identity scope for this parcel and forwards the flags unchanged.
        write(this.eSWebModule, parcel, i, new IdentityCollection());
    }

    /**
     * If getKey finds this instance, writing its key is enough, because read maps that key to the
     * object it already built. Otherwise put registers the instance, and the returned key is
     * written before the fields.
     */
    public static void write(ESWebModule eSWebModule, Parcel parcel, int i, IdentityCollection parcelContext) {
        int b = parcelContext.getKey(eSWebModule);
        if (b != -1) {
            parcel.writeInt(b);
            return;
        }
        parcel.writeInt(parcelContext.put(eSWebModule));
        // The first six strings are ESWebModule's own fields; writeString handles null, so they
        // need no flag.
        parcel.writeString(eSWebModule.getAuthUrl());
        parcel.writeString(eSWebModule.getRegisterUrl());
        parcel.writeString(eSWebModule.getResetPwUrl());
        parcel.writeString(eSWebModule.getRegisterMessageTemplate());
        parcel.writeString(eSWebModule.getTitle());
        parcel.writeString(eSWebModule.getWebViewAnonymousUrl());
        // From here on, the strings and the bottom-bar flag come from getters that ESWebModule
        // inherits.
        parcel.writeString(eSWebModule.getInjectCssParamsString());
        parcel.writeString(eSWebModule.getInjectJsParamsString());
        parcel.writeString(eSWebModule.getWebViewUrl());
        parcel.writeString(eSWebModule.getSsoTemplateString());
        parcel.writeString(eSWebModule.getInjectJsUrl());
        parcel.writeString(eSWebModule.getInjectCssUrl());
        // Plain boolean: 1 for true and 0 for false, with no null flag.
        parcel.writeInt(eSWebModule.isWebViewAllowBottomBar() ? 1 : 0);
        parcel.writeInt(eSWebModule.getUntilMidnightDays());
        // Nullable Boolean: -1 when null, or else 1 followed by 1 or 0. read checks the sign of
        // the first int to know whether a second one follows.
        if (eSWebModule.isLicenceCheckEnabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.isLicenceCheckEnabled().booleanValue() ? 1 : 0);
        }
        if (eSWebModule.getShowActivityDensity() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.getShowActivityDensity().booleanValue() ? 1 : 0);
        }
        parcel.writeString(eSWebModule.getLinkedMember());
        // The Integer club id uses the same flag scheme: 7 is written as 1, 7 and null as -1.
        if (eSWebModule.getClubId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.getClubId().intValue());
        }
        parcel.writeString(eSWebModule.getHelpUrl());
        parcel.writeInt(eSWebModule.isModulePartOfApp() ? 1 : 0);
        parcel.writeString(eSWebModule.getFilters());
        Module.ModuleType type = eSWebModule.getType();
        // ModuleType travels by name(), and null becomes a null string.
        parcel.writeString(type == null ? null : type.name());
        if (eSWebModule.getHidePriceIfZero() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.getHidePriceIfZero().booleanValue() ? 1 : 0);
        }
        parcel.writeString(eSWebModule.getParam1());
        parcel.writeInt(eSWebModule.getSrcType());
        parcel.writeInt(eSWebModule.getIdentityProviderId());
        if (eSWebModule.getShowWaitListDetail() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.getShowWaitListDetail().booleanValue() ? 1 : 0);
        }
        if (eSWebModule.isUiV2Enabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(eSWebModule.isUiV2Enabled().booleanValue() ? 1 : 0);
        }
        parcel.writeString(eSWebModule.getName());
        // Shares parcelContext, so a LoginSettings already written in this parcel is emitted only
        // as a key.
        LoginSettings$$Parcelable.write(eSWebModule.getLoginSettings(), parcel, i, parcelContext);
        parcel.writeString(eSWebModule.getLayoutType());
        // The id closes the record; a null id returns after writing -1.
        if (eSWebModule.getId() == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(eSWebModule.getId().longValue());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors or other special objects are flagged.
        return 0;
    }

    /**
     * An unseen key means the fields follow: the new instance is parked in a reserved slot, filled
     * in write's order, and then stored under the parcel key. A key that is known and still
     * reserved throws ParcelerRuntimeException. Any other known key returns the earlier instance
     * without reading more data.
     */
    public static ESWebModule read(Parcel parcel, IdentityCollection parcelContext) {
        ESWebModule eSWebModule;
        Long l = null;
        int readInt = parcel.readInt();
        if (!parcelContext.containsKey(readInt)) {
            int d = parcelContext.reserve();
            eSWebModule = new ESWebModule();
            parcelContext.put(d, eSWebModule);
            eSWebModule.setAuthUrl(parcel.readString());
            eSWebModule.setRegisterUrl(parcel.readString());
            eSWebModule.setResetPwUrl(parcel.readString());
            eSWebModule.setRegisterMessageTemplate(parcel.readString());
            eSWebModule.setTitle(parcel.readString());
            eSWebModule.setWebViewAnonymousUrl(parcel.readString());
            eSWebModule.setInjectCssParamsString(parcel.readString());
            eSWebModule.setInjectJsParamsString(parcel.readString());
            eSWebModule.setWebViewUrl(parcel.readString());
            eSWebModule.setSsoTemplateString(parcel.readString());
            eSWebModule.setInjectJsUrl(parcel.readString());
            eSWebModule.setInjectCssUrl(parcel.readString());
            // Only exactly 1 reads as true.
            eSWebModule.setWebViewAllowBottomBar(parcel.readInt() == 1);
            eSWebModule.setUntilMidnightDays(parcel.readInt());
            // The second readInt runs only when the first is not negative, so it consumes exactly
            // what write produced for the null or non-null case.
            eSWebModule.setLicenceCheckEnabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            eSWebModule.setShowActivityDensity(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            eSWebModule.setLinkedMember(parcel.readString());
            eSWebModule.setClubId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            eSWebModule.setHelpUrl(parcel.readString());
            eSWebModule.setModulePartOfApp(parcel.readInt() == 1);
            eSWebModule.setFilters(parcel.readString());
            String readString = parcel.readString();
            // valueOf throws IllegalArgumentException if the stored name is not a ModuleType
            // constant.
            eSWebModule.setType(readString == null ? null : Module.ModuleType.valueOf(readString));
            eSWebModule.setHidePriceIfZero(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            eSWebModule.setParam1(parcel.readString());
            eSWebModule.setSrcType(parcel.readInt());
            eSWebModule.setIdentityProviderId(parcel.readInt());
            eSWebModule.setShowWaitListDetail(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            eSWebModule.setUiV2Enabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            eSWebModule.setName(parcel.readString());
            // Nested read with the same context, so LoginSettings keys resolve against the objects
            // built in this pass.
            eSWebModule.setLoginSettings(LoginSettings$$Parcelable.read(parcel, parcelContext));
            eSWebModule.setLayoutType(parcel.readString());
            // A -1 flag means no long follows, and the id stays null.
            if (parcel.readInt() >= 0) {
                l = Long.valueOf(parcel.readLong());
            }
            eSWebModule.setId(l);
            parcelContext.put(readInt, eSWebModule);
        } else if (parcelContext.isReserved(readInt)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            eSWebModule = (ESWebModule) parcelContext.get(readInt);
        }
        return eSWebModule;
    }

    @Override // org.parceler.ParcelWrapper
    public ESWebModule getParcel() {
        // Returns the module this wrapper was built with.
        return this.eSWebModule;
    }
}
