/*
 * Parceler wrapper that writes a GSPayOption into an Android Parcel and rebuilds it, using an
 * IdentityCollection so that an instance met twice is written once and read back as one object.
 * All seven fields are primitives, so they are written bare with no null flag. read must take them
 * in exactly the order write puts them: totalValue, pointValue, cashlessValue, totalPoints,
 * spendableCashlessValue, spendablePoints, spendableValue.
 */
package com.albelix.gsClass.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class GSPayOption$$Parcelable implements Parcelable, ParcelWrapper {

    /**
     * Every parcel read starts a fresh IdentityCollection, so instance sharing is resolved within
     * that read only.
     */
    public static final Parcelable.Creator<GSPayOption$$Parcelable> CREATOR = new Parcelable.Creator<GSPayOption$$Parcelable>() {
        public GSPayOption$$Parcelable createFromParcel(Parcel parcel) {
            return new GSPayOption$$Parcelable(GSPayOption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GSPayOption$$Parcelable[] newArray(int i) {
            return new GSPayOption$$Parcelable[i];
        }
    };
    private GSPayOption gSPayOption$$2;

    public int describeContents() {
        return 0;
    }

    public GSPayOption$$Parcelable(GSPayOption gSPayOption) {
        this.gSPayOption$$2 = gSPayOption;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.gSPayOption$$2, parcel, flags, new IdentityCollection());
    }

    public static void write(GSPayOption gSPayOption, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this instance was already written into this collection, so
        // only the key goes out.
        int identity = identityCollection.getKey(gSPayOption);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(gSPayOption));
        // pointValue is stored as it is rather than recomputed from the totals, so the read copy
        // keeps whatever value the source held.
        parcel.writeDouble(gSPayOption.getTotalValue());
        parcel.writeDouble(gSPayOption.getPointValue());
        parcel.writeDouble(gSPayOption.getCashlessValue());
        parcel.writeInt(gSPayOption.getTotalPoints());
        parcel.writeDouble(gSPayOption.getSpendableCashlessValue());
        parcel.writeInt(gSPayOption.getSpendablePoints());
        parcel.writeDouble(gSPayOption.getSpendableValue());
    }

    public static GSPayOption read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (GSPayOption) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The slot is reserved before any field is read. An identity still reserved when met again
        // in the check above is treated as an instance loop.
        int reservation = identityCollection.reserve();
        GSPayOption gSPayOption = new GSPayOption();
        identityCollection.put(reservation, gSPayOption);
        gSPayOption.setTotalValue(parcel.readDouble());
        gSPayOption.setPointValue(parcel.readDouble());
        gSPayOption.setCashlessValue(parcel.readDouble());
        gSPayOption.setTotalPoints(parcel.readInt());
        gSPayOption.setSpendableCashlessValue(parcel.readDouble());
        gSPayOption.setSpendablePoints(parcel.readInt());
        gSPayOption.setSpendableValue(parcel.readDouble());
        // Once filled, the instance is registered under the parcel's identity key so later
        // references to it resolve to this object.
        identityCollection.put(identity, gSPayOption);
        return gSPayOption;
    }

    @Override
    public GSPayOption getParcel() {
        return this.gSPayOption$$2;
    }
}
