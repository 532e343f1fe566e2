package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.home.HomeParcelCreator;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for DynamicContentConfig that writes only an identity number and none of the
 * config's fields.
 */
public class DynamicContentConfig$$Parcelable
        implements Parcelable, ParcelWrapper {

    public static final Parcelable.Creator<DynamicContentConfig$$Parcelable> CREATOR = new HomeParcelCreator(0);

    private com.albelix.home.DynamicContentConfig dynamicContentConfig$$0;

    public DynamicContentConfig$$Parcelable(com.albelix.home.DynamicContentConfig config) {
        this.dynamicContentConfig$$0 = config;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dynamicContentConfig$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.albelix.home.DynamicContentConfig getParcel() {
        return dynamicContentConfig$$0;
    }

    /**
     * Reading yields an empty DynamicContentConfig; none of the parsed fields travel through the
     * parcel.
     */
    public static com.albelix.home.DynamicContentConfig read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // The leading int identifies the instance; a known identity refers to an instance already read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Reaching an identity still being built means a reference cycle, which cannot be
            // resolved, so reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.home.DynamicContentConfig) identityMap.get(identity);
        }
        // A slot is reserved before the object exists so later references inside the same parcel
        // can resolve to it.
        int reservation = identityMap.reserve();
        DynamicContentConfig config = new DynamicContentConfig();
        identityMap.put(reservation, config);
        identityMap.put(identity, config);
        return config;
    }

    /**
     * An instance already written is sent again as just its identity, keeping shared references
     * shared after reading.
     */
    public static void write(com.albelix.home.DynamicContentConfig config, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(config);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(config));
    }
}
