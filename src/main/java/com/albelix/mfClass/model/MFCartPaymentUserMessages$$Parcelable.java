package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.info.ParcelableFactory;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

/**
 * Carries the model through a Parcel. The four strings must be written and read in the same order.
 */
public class MFCartPaymentUserMessages$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages;

    public MFCartPaymentUserMessages$$Parcelable(com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages) {
        this.mFCartPaymentUserMessages = mFCartPaymentUserMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mFCartPaymentUserMessages, parcel, flags, new ParcelContext());
    }

    /**
     * An instance already in the context is written as its identity alone. Otherwise the identity
     * is followed by the four strings.
     */
    public static void write(com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages, Parcel parcel, int flags, ParcelContext parcelContext) {
        int identity = parcelContext.findId(mFCartPaymentUserMessages);
        if(identity == -1) {
            identity = parcelContext.assignId(mFCartPaymentUserMessages);
            parcel.writeInt(identity);
            // The order is failureTitle, successTitle, successMessage, failureMessage, which is
            // not the declaration order. read depends on it, and a swap would silently exchange
            // the texts.
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).failureTitle);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).successTitle);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).successMessage);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).failureMessage);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFCartPaymentUserMessages getParcel() {
        return mFCartPaymentUserMessages;
    }

    public static final Parcelable.Creator<com.albelix.mfClass.model.MFCartPaymentUserMessages$$Parcelable> CREATOR = new ParcelableFactory(17);
    /**
     * A known identity returns the stored object, and one that is still under construction throws
     * as a loop.
     */
    public static com.albelix.mfClass.model.MFCartPaymentUserMessages read(Parcel parcel, ParcelContext parcelContext) {
        com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages;
        int identity = parcel.readInt();
        if (parcelContext.hasInstance(identity)) {
            if (parcelContext.isInLoop(identity)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFCartPaymentUserMessages)parcelContext.instances.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.assignId(ParcelContext.NEW_ID);
            // Creating the object loads the resource defaults first. The parcel values then
            // overwrite all four fields, including any null that was written.
            mFCartPaymentUserMessages = new com.albelix.mfClass.model.MFCartPaymentUserMessages();
            // Registered under the reserved id before its fields are read, so a reference back to
            // it is detected.
            parcelContext.putInstance(reservedId, mFCartPaymentUserMessages);
            mFCartPaymentUserMessages.failureTitle = parcel.readString();
            mFCartPaymentUserMessages.successTitle = parcel.readString();
            mFCartPaymentUserMessages.successMessage = parcel.readString();
            mFCartPaymentUserMessages.failureMessage = parcel.readString();
            // Registered under the written identity, so later references in the same parcel
            // resolve to this instance.
            parcelContext.putInstance(identity, mFCartPaymentUserMessages);
            return mFCartPaymentUserMessages;
        }
    }
}
