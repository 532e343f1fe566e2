package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import app.home.HomeParcelCreator;

import qp.h1_2;

/**
 * Parcelable wrapper for DynamicContentConfig that writes only an identity number and none of the
 * config's fields.
 */
public class DynamicContentConfig$$Parcelable
        implements Parcelable, h1_2 {

    public static final Parcelable.Creator<DynamicContentConfig$$Parcelable> CREATOR = new HomeParcelCreator(0);

    private com.albelix.home.DynamicContentConfig dynamicContentConfig$$0;

    public DynamicContentConfig$$Parcelable(com.albelix.home.DynamicContentConfig config) {
        this.dynamicContentConfig$$0 = config;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dynamicContentConfig$$0, parcel, flags, new qp.a_2());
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
    public static com.albelix.home.DynamicContentConfig read(Parcel parcel, qp.a_2 identityMap) {
        // The leading int identifies the instance; a known identity refers to an instance already read.
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            // Reaching an identity still being built means a reference cycle, which cannot be
            // resolved, so reading stops.
            if (identityMap.c(identity)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.home.DynamicContentConfig) identityMap.a.get(identity);
        }
        // A slot is reserved before the object exists so later references inside the same parcel
        // can resolve to it.
        int reservation = identityMap.d(qp.a_2.b);
        DynamicContentConfig config = new DynamicContentConfig();
        identityMap.e(reservation, config);
        identityMap.e(identity, config);
        return config;
    }

    /**
     * An instance already written is sent again as just its identity, keeping shared references
     * shared after reading.
     */
    public static void write(com.albelix.home.DynamicContentConfig config, Parcel parcel, int flags, qp.a_2 identityMap) {
        int identity = identityMap.b(config);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.d(config));
    }
}
