/*
 * Turns a CustomerCleverModule into a Parcel stream and back. Its own URL string comes first,
 * followed by the fields shared through Module, then the nested LoginSettings, the layout type and
 * the id. writeToParcel opens a new IdentityCollection and defers to the static write. read must
 * consume ints, strings and longs in exactly the order write produced them, or every later field
 * is misread. The collection is passed on to LoginSettings$$Parcelable, so an object reached twice
 * in one parcel is written once and then referred to by its key.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CustomerCleverModule$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * Creator that Android uses to rebuild the wrapper, built by ModelParcelCreator with the
     * argument 12.
     */
    public static final Parcelable.Creator<CustomerCleverModule$$Parcelable> CREATOR = new ModelParcelCreator(12);
    private CustomerCleverModule customerCleverModule;

    public CustomerCleverModule$$Parcelable(CustomerCleverModule customerCleverModule) {
        this.customerCleverModule = customerCleverModule;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write gets its own IdentityCollection, so keys are meaningful only within
        // this parcel.
        write(this.customerCleverModule, parcel, i, new IdentityCollection());
    }

    /**
     * An instance already registered in parcelContext is written as its key alone. A new instance
     * is registered by put, and its key is written before the field data.
     */
    public static void write(CustomerCleverModule customerCleverModule, Parcel parcel, int i, IdentityCollection parcelContext) {
        int b = parcelContext.getKey(customerCleverModule);
        if (b != -1) {
            parcel.writeInt(b);
            return;
        }
        parcel.writeInt(parcelContext.put(customerCleverModule));
        // Strings go through writeString, which carries null itself, so no flag is written for
        // them.
        parcel.writeString(customerCleverModule.getCustomerCleverUrl());
        parcel.writeInt(customerCleverModule.getUntilMidnightDays());
        // Nullable Boolean: -1 for null, or else 1 followed by 1 for true or 0 for false, so true
        // costs two ints.
        if (customerCleverModule.isLicenceCheckEnabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.isLicenceCheckEnabled().booleanValue() ? 1 : 0);
        }
        if (customerCleverModule.getShowActivityDensity() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.getShowActivityDensity().booleanValue() ? 1 : 0);
        }
        parcel.writeString(customerCleverModule.getLinkedMember());
        // The nullable Integer uses the same flag layout: a club id of 42 writes 1 then 42, and a
        // null id writes -1.
        if (customerCleverModule.getClubId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.getClubId().intValue());
        }
        parcel.writeString(customerCleverModule.getHelpUrl());
        parcel.writeInt(customerCleverModule.isModulePartOfApp() ? 1 : 0);
        parcel.writeString(customerCleverModule.getFilters());
        Module.ModuleType type = customerCleverModule.getType();
        // The type is written by its enum name, or as a null string when it is unset.
        parcel.writeString(type == null ? null : type.name());
        if (customerCleverModule.getHidePriceIfZero() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.getHidePriceIfZero().booleanValue() ? 1 : 0);
        }
        parcel.writeString(customerCleverModule.getParam1());
        parcel.writeInt(customerCleverModule.getSrcType());
        parcel.writeInt(customerCleverModule.getIdentityProviderId());
        if (customerCleverModule.getShowWaitListDetail() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.getShowWaitListDetail().booleanValue() ? 1 : 0);
        }
        if (customerCleverModule.isUiV2Enabled() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(customerCleverModule.isUiV2Enabled().booleanValue() ? 1 : 0);
        }
        parcel.writeString(customerCleverModule.getName());
        // Passing parcelContext on keeps a single identity scope for the whole object graph in
        // this parcel.
        LoginSettings$$Parcelable.write(customerCleverModule.getLoginSettings(), parcel, i, parcelContext);
        parcel.writeString(customerCleverModule.getLayoutType());
        // The id is written last, so a null id ends the method right after its -1 flag.
        if (customerCleverModule.getId() == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(customerCleverModule.getId().longValue());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Takes the key from the parcel. A key not yet in parcelContext means the fields follow: a
     * fresh instance is put in a reserved slot, filled field by field, and then filed under the
     * parcel key. A key that is still reserved throws ParcelerRuntimeException. Otherwise the
     * instance built earlier for that key is returned and nothing more is read.
     */
    public static CustomerCleverModule read(Parcel parcel, IdentityCollection parcelContext) {
        CustomerCleverModule customerCleverModule;
        Long l = null;
        int readInt = parcel.readInt();
        if (!parcelContext.containsKey(readInt)) {
            int d = parcelContext.reserve();
            customerCleverModule = new CustomerCleverModule();
            parcelContext.put(d, customerCleverModule);
            customerCleverModule.setCustomerCleverUrl(parcel.readString());
            customerCleverModule.setUntilMidnightDays(parcel.readInt());
            // A second int is read only when the flag is not negative, which keeps this line in
            // step with the one-int null layout in write.
            customerCleverModule.setLicenceCheckEnabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            customerCleverModule.setShowActivityDensity(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            customerCleverModule.setLinkedMember(parcel.readString());
            customerCleverModule.setClubId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            customerCleverModule.setHelpUrl(parcel.readString());
            // An int of 1 means true; any other int means false.
            customerCleverModule.setModulePartOfApp(parcel.readInt() == 1);
            customerCleverModule.setFilters(parcel.readString());
            String readString = parcel.readString();
            // Module.ModuleType.valueOf throws IllegalArgumentException for a name that has no
            // matching constant.
            customerCleverModule.setType(readString == null ? null : Module.ModuleType.valueOf(readString));
            customerCleverModule.setHidePriceIfZero(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            customerCleverModule.setParam1(parcel.readString());
            customerCleverModule.setSrcType(parcel.readInt());
            customerCleverModule.setIdentityProviderId(parcel.readInt());
            customerCleverModule.setShowWaitListDetail(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            customerCleverModule.setUiV2Enabled(parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1));
            customerCleverModule.setName(parcel.readString());
            // Reads the nested LoginSettings with the same context, so keys written by
            // LoginSettings$$Parcelable.write resolve here.
            customerCleverModule.setLoginSettings(LoginSettings$$Parcelable.read(parcel, parcelContext));
            customerCleverModule.setLayoutType(parcel.readString());
            // A flag of -1 skips the long and leaves the id null.
            if (parcel.readInt() >= 0) {
                l = Long.valueOf(parcel.readLong());
            }
            customerCleverModule.setId(l);
            parcelContext.put(readInt, customerCleverModule);
        } else if (parcelContext.isReserved(readInt)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            customerCleverModule = (CustomerCleverModule) parcelContext.get(readInt);
        }
        return customerCleverModule;
    }

    @Override // org.parceler.ParcelWrapper
    public CustomerCleverModule getParcel() {
        // Returns the wrapped instance, which is the one passed to the constructor or the one
        // built by read.
        return this.customerCleverModule;
    }
}
