/*
 * Writes an MFBookableItemStatus into an Android Parcel and reads it back. An IdentityCollection
 * maps each instance to an integer id so that repeats travel as a bare id. writeToParcel creates
 * the id table and delegates to the static write. read rebuilds the object and must consume msg,
 * name and id in the very order write produced them.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFBookableItemStatus$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFBookableItemStatus mFBookableItemStatus;

    public MFBookableItemStatus$$Parcelable(com.albelix.mfClass.model.MFBookableItemStatus mFBookableItemStatus) {
        this.mFBookableItemStatus = mFBookableItemStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every top-level write begins with an empty IdentityCollection, so ids are local to a
        // single parcel.
        write(mFBookableItemStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.mfClass.model.MFBookableItemStatus mFBookableItemStatus, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(mFBookableItemStatus);
        // -1 from getKey means first sight: put assigns an id, and the id plus all three fields
        // are written. Otherwise only the earlier id is emitted.
        if(identity == -1) {
            identity = parcelContext.put(mFBookableItemStatus);
            parcel.writeInt(identity);
            parcel.writeString(mFBookableItemStatus.msg);
            parcel.writeString(mFBookableItemStatus.name);
            // The int id is written raw with no null marker, because a primitive cannot be null.
            parcel.writeInt(mFBookableItemStatus.id);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFBookableItemStatus getParcel() {
        return mFBookableItemStatus;
    }

    /**
     * Android looks up this field by name to recreate the wrapper.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFBookableItemStatus$$Parcelable> CREATOR = new ParcelableFactory(13);
    public static com.albelix.mfClass.model.MFBookableItemStatus read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.MFBookableItemStatus mFBookableItemStatus;
        int identity = parcel.readInt();
        // If the id already appeared, a reserved entry signals a cycle and aborts; a filled entry
        // returns the shared object.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFBookableItemStatus)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            mFBookableItemStatus = new com.albelix.mfClass.model.MFBookableItemStatus();
            parcelContext.put(reservedId, mFBookableItemStatus);
            mFBookableItemStatus.msg = parcel.readString();
            mFBookableItemStatus.name = parcel.readString();
            // The order must stay msg, name, id to match write. A reordering on one side silently
            // swaps values.
            mFBookableItemStatus.id = parcel.readInt();
            parcelContext.put(identity, mFBookableItemStatus);
            return mFBookableItemStatus;
        }
    }
}
