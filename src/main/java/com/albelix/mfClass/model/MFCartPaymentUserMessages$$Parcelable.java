/*
 * Writes the four payment message strings of an MFCartPaymentUserMessages into an Android Parcel
 * and reads them back, with an IdentityCollection id in front of each instance so a repeat becomes
 * just its id. writeToParcel opens a new id table and delegates to the static write. read uses the
 * no-argument constructor and then overwrites every field from the parcel, in the order
 * failureTitle, successTitle, successMessage, failureMessage.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFCartPaymentUserMessages$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages;

    public MFCartPaymentUserMessages$$Parcelable(com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages) {
        this.mFCartPaymentUserMessages = mFCartPaymentUserMessages;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The IdentityCollection is new for each top-level write, so ids never carry across
        // parcels.
        write(mFCartPaymentUserMessages, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(mFCartPaymentUserMessages);
        // -1 means the object is unseen in this context: it is registered, and its id and four
        // strings are written. A seen object writes only its id.
        if(identity == -1) {
            identity = parcelContext.put(mFCartPaymentUserMessages);
            parcel.writeInt(identity);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).failureTitle);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).successTitle);
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).successMessage);
            // Null strings pass through unchanged, because writeString and readString accept null.
            parcel.writeString(((com.albelix.mfClass.model.MFCartPaymentUserMessages)mFCartPaymentUserMessages).failureMessage);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFCartPaymentUserMessages getParcel() {
        return mFCartPaymentUserMessages;
    }

    /**
     * Android locates this creator by the field name.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFCartPaymentUserMessages$$Parcelable> CREATOR = new ParcelableFactory(17);
    public static com.albelix.mfClass.model.MFCartPaymentUserMessages read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.MFCartPaymentUserMessages mFCartPaymentUserMessages;
        int identity = parcel.readInt();
        // A reserved id means a loop that stops the read. A completed id yields the shared
        // instance.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFCartPaymentUserMessages)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            // The no-argument constructor still runs the field initialisers and so fetches the
            // resource strings, but the four reads below replace them all.
            mFCartPaymentUserMessages = new com.albelix.mfClass.model.MFCartPaymentUserMessages();
            parcelContext.put(reservedId, mFCartPaymentUserMessages);
            mFCartPaymentUserMessages.failureTitle = parcel.readString();
            mFCartPaymentUserMessages.successTitle = parcel.readString();
            mFCartPaymentUserMessages.successMessage = parcel.readString();
            // The order must mirror write exactly. Swapping any two lines here swaps message texts
            // after a round trip.
            mFCartPaymentUserMessages.failureMessage = parcel.readString();
            // Stored under the stream id so that repeat references resolve to this object.
            parcelContext.put(identity, mFCartPaymentUserMessages);
            return mFCartPaymentUserMessages;
        }
    }
}
