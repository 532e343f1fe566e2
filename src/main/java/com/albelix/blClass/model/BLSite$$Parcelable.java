/*
 * Writes a BLSite into a Parcel and reads it back, following the same identity-handle scheme as
 * the other wrappers. Handles let several schedule items that share one site instance get back a
 * single shared instance.
 */
package com.albelix.blClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.util.TimeZone;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BLSite$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private BLSite bLSite$$0;

    @Override
    public BLSite getParcel() {
        return bLSite$$0;
    }

    /**
     * Android reads this static field to recreate wrappers; the creator comes from
     * CommentTextWatcher with the argument 28.
     */
    public static final android.os.Parcelable.Creator<BLSite$$Parcelable> CREATOR = new CommentTextWatcher(28);

    public BLSite$$Parcelable(BLSite blsite) {
        bLSite$$0 = blsite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(bLSite$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A site already in the context is written only as its handle. Otherwise a new handle is
     * written first, followed by five fields in the order read expects.
     */
    public static void write(BLSite blsite, Parcel parcel, int i, IdentityCollection parcelcontext) {
        int id = parcelcontext.getKey(blsite);
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        id = parcelcontext.put(blsite);
        parcel.writeInt(id);
        parcel.writeInt(blsite.isExpand ? 1 : 0);
        parcel.writeString(blsite.name);
        parcel.writeInt(blsite.isSelected ? 1 : 0);
        // TimeZone goes through Java serialization, so its full rules are carried rather than just
        // an ID string.
        parcel.writeSerializable(blsite.timeZone);
        parcel.writeString(blsite.id);
    }

    /**
     * Mirrors write field for field. A handle seen before returns the existing site, and a handle
     * that is still only reserved throws.
     */
    public static BLSite read(Parcel parcel, IdentityCollection parcelcontext) {
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i)) {
            if (parcelcontext.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BLSite) parcelcontext.get(i);
            }
        }
        int id = parcelcontext.reserve();
        BLSite blsite = new BLSite();
        parcelcontext.put(id, blsite);
        blsite.isExpand = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blsite.name = parcel.readString();
        blsite.isSelected = parcel.readInt() == 1 ? true : Boolean.FALSE.booleanValue();
        blsite.timeZone = (TimeZone)parcel.readSerializable();
        blsite.id = parcel.readString();
        // Registering the site under the parcel's handle makes later references to that handle
        // resolve to this instance.
        parcelcontext.put(i, blsite);
        return blsite;
    }
}
