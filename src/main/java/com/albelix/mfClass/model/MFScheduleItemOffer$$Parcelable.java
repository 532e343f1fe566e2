/*
 * Moves an MFScheduleItemOffer into and out of a Parcel with the same keyed IdentityCollection
 * scheme as the schedule item helper, which calls write and read once for each offer in a list. An
 * offer record is a key, a nullable price and a currency string, and both fields are reached by
 * name through InjectionUtil.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class MFScheduleItemOffer$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android uses this CREATOR to rebuild the wrapper; construction is delegated to
     * ModelParcelCreator.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFScheduleItemOffer$$Parcelable> CREATOR = new ModelParcelCreator(4);
    private MFScheduleItemOffer offer ;

    public MFScheduleItemOffer$$Parcelable(MFScheduleItemOffer offer) {
        this.offer = offer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(offer, parcel, flags, new IdentityCollection());
    }

    /**
     * An offer that is already registered in parcelContext is written as its key alone; a new one
     * gets a key and then its two fields.
     */
    public static void write(MFScheduleItemOffer offer, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(offer);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(parcelContext.put(offer));
            // A null price writes only -1; a price of 9.99 writes 1 then 9.99.
            if (InjectionUtil.getField(Object.class, MFScheduleItemOffer.class, offer, "price") ==null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble((Double) InjectionUtil.getField(Object.class, MFScheduleItemOffer.class, offer, "price"));
            }
            parcel .writeString((String) InjectionUtil.getField(Object.class, MFScheduleItemOffer.class, offer, "currency"));
        }
    }

    @Override
    public com.albelix.mfClass.model.MFScheduleItemOffer getParcel() {
        return offer ;
    }

    /**
     * A known key returns the offer built earlier, and a key that is only reserved means a loop.
     * Otherwise a new offer is registered under a reserved key, its fields are read, and it is
     * then stored under the key read from the parcel.
     */
    public static com.albelix.mfClass.model.MFScheduleItemOffer read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.albelix.mfClass.model.MFScheduleItemOffer)parcelContext.get(identity));
            }
        } else {
            int reservedId = (parcelContext.reserve());
            com.albelix.mfClass.model.MFScheduleItemOffer scheduleItemOffer = new com.albelix.mfClass.model.MFScheduleItemOffer();
            parcelContext.put(reservedId, scheduleItemOffer);
            // The marker is read first, so readDouble runs only when write stored a price.
            Double price = parcel.readInt() < 0 ?null:parcel.readDouble();
            InjectionUtil.setField(MFScheduleItemOffer.class, scheduleItemOffer, "price", price);
            InjectionUtil.setField(MFScheduleItemOffer.class, scheduleItemOffer, "currency", parcel.readString());
            parcelContext.put(identity, scheduleItemOffer);
            return scheduleItemOffer;
        }
    }
}
