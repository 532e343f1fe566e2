/*
 * Parcelable wrapper for SourceInfo in the form Parceler uses: write and read turn one instance
 * into a parcel and back. An IdentityCollection tracks objects already seen, so an object that
 * appears again in the same parcel is written only as its key. The field order is sourceId, meta2,
 * meta1, sourceType, clubId, and read must consume the fields in exactly the order write produced
 * them.
 */
package com.albelix.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.module.ParcelCreatorDispatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SourceInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.utils.SourceInfo>
{

    private com.albelix.utils.SourceInfo sourceInfo$$0;
    /**
     * Android uses this creator, built by ParcelCreatorDispatcher, to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SourceInfo$$Parcelable> CREATOR = new ParcelCreatorDispatcher(11);

    public SourceInfo$$Parcelable(com.albelix.utils.SourceInfo sourceInfo$$1)
    {
        sourceInfo$$0 = sourceInfo$$1;
    }

    @Override
    public com.albelix.utils.SourceInfo getParcel()
    {
        return sourceInfo$$0;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection for each top-level write keeps identity keys local to this
        // parcel.
        write(sourceInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.albelix.utils.SourceInfo sourceInfo$$1, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0)
    {
        int identity$$0 = parcelContext$$0.getKey(sourceInfo$$1);
        // An instance already written to this parcel is stored as its key alone, so shared
        // references stay shared when read back.
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        parcel$$0.writeInt(parcelContext$$0.put(sourceInfo$$1));
        parcel$$0.writeString(sourceInfo$$1.getSourceId());
        parcel$$0.writeString(sourceInfo$$1.getMeta2());
        parcel$$0.writeString(sourceInfo$$1.getMeta1());
        // The nullable Integer is stored as a presence flag: -1 for null, or 1 followed by the
        // value, so 4 is written as 1, 4.
        if (sourceInfo$$1.getSourceType() == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeInt(sourceInfo$$1.getSourceType().intValue());
        }
        parcel$$0.writeString(sourceInfo$$1.getClubId());
    }

    public static com.albelix.utils.SourceInfo read(Parcel parcel$$0, IdentityCollection parcelContext$$1)
    {
        int identity$$0 = parcel$$0.readInt();
        if (parcelContext$$1.containsKey(identity$$0)) {
            // A reserved key means the object is still being built, which signals a reference loop
            // that this reader cannot resolve.
            if (parcelContext$$1.isReserved(identity$$0)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.albelix.utils.SourceInfo) parcelContext$$1.get(identity$$0));
        }
        // Reserving a slot before the fields are filled lets a nested reference back to this
        // object be caught by the check above.
        int reservation$$0 = parcelContext$$1.reserve();
        com.albelix.utils.SourceInfo sourceInfo$$1 = new com.albelix.utils.SourceInfo();
        parcelContext$$1.put(reservation$$0, sourceInfo$$1);
        sourceInfo$$1.setSourceId(parcel$$0.readString());
        sourceInfo$$1.setMeta2(parcel$$0.readString());
        sourceInfo$$1.setMeta1(parcel$$0.readString());
        // The first readInt is the presence flag; the value int is read only when the flag is not
        // negative.
        Integer integer$$0 = (parcel$$0.readInt() < 0) ? null : Integer.valueOf(parcel$$0.readInt());
        sourceInfo$$1.setSourceType(integer$$0);
        sourceInfo$$1.setClubId(parcel$$0.readString());
        // The instance is also registered under the key read from the parcel, so later references
        // with that key resolve to it.
        parcelContext$$1.put(identity$$0, sourceInfo$$1);
        return sourceInfo$$1;
    }
}
