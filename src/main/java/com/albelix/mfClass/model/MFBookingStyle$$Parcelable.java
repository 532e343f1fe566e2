/*
 * Parcels an MFBookingStyle as an identity id followed by three colour strings and an int font
 * size. It also serves as the nested writer and reader for MFBookingBadges, sharing that caller's
 * IdentityCollection, so a style reached twice is rebuilt as one object.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFBookingStyle$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFBookingStyle mFBookingStyle;

    public MFBookingStyle$$Parcelable(com.albelix.mfClass.model.MFBookingStyle mFBookingStyle) {
        this.mFBookingStyle = mFBookingStyle;
    }

    @Override
    public int describeContents() {
        // There are no file descriptors, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A standalone write starts its own id table. Nested writes from a badge instead pass in
        // the badge's table.
        write(mFBookingStyle, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.mfClass.model.MFBookingStyle mFBookingStyle, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(mFBookingStyle);
        // -1 marks a style not yet written in this context, which is assigned an id and written
        // out. Repeats emit only the id.
        if(identity == -1) {
            identity = parcelContext.put(mFBookingStyle);
            parcel.writeInt(identity);
            parcel.writeString(((com.albelix.mfClass.model.MFBookingStyle)mFBookingStyle).borderColor);
            parcel.writeString(((com.albelix.mfClass.model.MFBookingStyle)mFBookingStyle).bgColor);
            // fontSize is a primitive, so it is written directly with no null marker.
            parcel.writeInt(((com.albelix.mfClass.model.MFBookingStyle)mFBookingStyle).fontSize);
            parcel.writeString(((com.albelix.mfClass.model.MFBookingStyle)mFBookingStyle).textColor);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFBookingStyle getParcel() {
        return mFBookingStyle;
    }

    /**
     * Android locates this creator by its field name.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFBookingStyle$$Parcelable> CREATOR = new ParcelableFactory(16);
    public static com.albelix.mfClass.model.MFBookingStyle read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.MFBookingStyle mFBookingStyle;
        int identity = parcel.readInt();
        // A reserved id signals a loop and stops the read. A completed id returns the existing
        // style.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFBookingStyle)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            mFBookingStyle = new com.albelix.mfClass.model.MFBookingStyle();
            parcelContext.put(reservedId, mFBookingStyle);
            mFBookingStyle.borderColor = parcel.readString();
            mFBookingStyle.bgColor = parcel.readString();
            // The reads follow write's order of borderColor, bgColor, fontSize, textColor. Any
            // change must be made on both sides.
            mFBookingStyle.fontSize = parcel.readInt();
            mFBookingStyle.textColor = parcel.readString();
            // Stored under the stream id so that a later reference, such as the second style slot
            // of a badge, resolves here.
            parcelContext.put(identity, mFBookingStyle);
            return mFBookingStyle;
        }
    }
}
