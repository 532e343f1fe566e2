package com.albelix.agreements;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes and reads an MFAgreement; read consumes values in the order write produces them.
 */
public class MFAgreement$$Parcelable implements Parcelable, ParcelWrapper<MFAgreement> {

    public static final Parcelable.Creator<MFAgreement$$Parcelable> CREATOR = new ParcelCreator(13);
    private final MFAgreement agreement$$0;

    public MFAgreement$$Parcelable(MFAgreement agreement) {
        agreement$$0 = agreement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(agreement$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MFAgreement agreement, Parcel parcel, int flags, IdentityCollection context) {
        // An instance already written in this context is written only as its index.
        int identity = context.getKey(agreement);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(context.put(agreement));
        parcel.writeString(agreement.json);
    }

    @Override
    public MFAgreement getParcel() {
        return agreement$$0;
    }

    public static MFAgreement read(Parcel parcel, IdentityCollection context) {
        int instanceIdentity = parcel.readInt();
        if (context.containsKey(instanceIdentity)) {
            if (context.isReserved(instanceIdentity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MFAgreement) context.get(instanceIdentity);
        }
        int identity = context.reserve();
        MFAgreement agreement = new MFAgreement();
        context.put(identity, agreement);
        agreement.json = parcel.readString();
        context.put(instanceIdentity, agreement);
        return agreement;
    }
}
