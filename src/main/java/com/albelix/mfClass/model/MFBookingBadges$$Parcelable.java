/*
 * Parcels an MFBookingBadges together with its two MFBookingStyle objects. The styles are written
 * and read by MFBookingStyle$$Parcelable using this same IdentityCollection, so one style instance
 * used in both slots goes through once in full and once as a bare id. The order newStyleInfo,
 * newUILabel, style, label must be identical in write and read.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFBookingBadges$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFBookingBadges mFBookingBadges;

    public MFBookingBadges$$Parcelable(com.albelix.mfClass.model.MFBookingBadges mFBookingBadges) {
        this.mFBookingBadges = mFBookingBadges;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nested style writes receive this same context, so ids are shared across the whole badge
        // tree.
        write(mFBookingBadges, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.mfClass.model.MFBookingBadges mFBookingBadges, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(mFBookingBadges);
        // On first sight, the badge is given an id and its content follows. Otherwise only the id
        // is written.
        if(identity == -1) {
            identity = parcelContext.put(mFBookingBadges);
            parcel.writeInt(identity);
            // Passing parcelContext on means that if style and newStyleInfo are the same object,
            // the second call writes just the id assigned by the first.
            com.albelix.mfClass.model.MFBookingStyle$$Parcelable.write(((com.albelix.mfClass.model.MFBookingBadges)mFBookingBadges).newStyleInfo, parcel, flags, parcelContext);
            parcel.writeString(((com.albelix.mfClass.model.MFBookingBadges)mFBookingBadges).newUILabel);
            com.albelix.mfClass.model.MFBookingStyle$$Parcelable.write(((com.albelix.mfClass.model.MFBookingBadges)mFBookingBadges).style, parcel, flags, parcelContext);
            parcel.writeString(((com.albelix.mfClass.model.MFBookingBadges)mFBookingBadges).label);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFBookingBadges getParcel() {
        return mFBookingBadges;
    }

    /**
     * Android reads this field by name to recreate the wrapper.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFBookingBadges$$Parcelable> CREATOR = new ParcelableFactory(15);
    public static com.albelix.mfClass.model.MFBookingBadges read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.MFBookingBadges mFBookingBadges;
        int identity = parcel.readInt();
        // A reserved id means this badge is still under construction, which is an unrecoverable
        // loop. A finished id returns the shared badge.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFBookingBadges)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            mFBookingBadges = new com.albelix.mfClass.model.MFBookingBadges();
            // Reserving before the nested reads means a style that referred back to this badge
            // would be reported as a loop rather than recursing.
            parcelContext.put(reservedId, mFBookingBadges);
            mFBookingBadges.newStyleInfo = com.albelix.mfClass.model.MFBookingStyle$$Parcelable.read(parcel, parcelContext);
            mFBookingBadges.newUILabel = parcel.readString();
            // style is read after newUILabel, mirroring write. If both slots held one object, this
            // call finds its id and returns the instance built for newStyleInfo.
            mFBookingBadges.style = com.albelix.mfClass.model.MFBookingStyle$$Parcelable.read(parcel, parcelContext);
            mFBookingBadges.label = parcel.readString();
            // The badge is stored under its stream id so that repeats elsewhere in the parcel map
            // to it.
            parcelContext.put(identity, mFBookingBadges);
            return mFBookingBadges;
        }
    }
}
