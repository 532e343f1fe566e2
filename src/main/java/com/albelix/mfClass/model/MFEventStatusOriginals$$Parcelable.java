/*
 * Wraps an MFEventStatusOriginals so it can travel in an Android Parcel, copying its five private
 * string fields by reflection. writeToParcel starts a fresh IdentityCollection and hands off to
 * the static write, which the static read mirrors field for field. The shared collection lets an
 * instance that appears more than once be written once and restored as a single object. getParcel
 * returns the wrapped model, and CREATOR is what Android uses to rebuild the wrapper.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class MFEventStatusOriginals$$Parcelable
        implements Parcelable, ParcelWrapper<com.albelix.mfClass.model.MFEventStatusOriginals>
{

    private com.albelix.mfClass.model.MFEventStatusOriginals originals;

    public MFEventStatusOriginals$$Parcelable(com.albelix.mfClass.model.MFEventStatusOriginals originals)
    {
        this.originals = originals;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(originals, parcel, flags, new IdentityCollection());
    }
    
    public static void write(com.albelix.mfClass.model.MFEventStatusOriginals originals, Parcel parcel, int flags, IdentityCollection context)
    {
        // getKey returns -1 for an instance not yet written; any other value means it is already
        // in the parcel, so only its id is written and read hands back that same object.
        int identity = context.getKey(originals);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            // put registers the instance and returns its new id, which must come before the
            // fields. The names below must match the private fields of MFEventStatusOriginals
            // exactly, because InjectionUtil looks them up by name at run time.
            parcel.writeInt(context.put(originals));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "msg"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "previousMsg"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "id"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "type"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "value"));
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.albelix.mfClass.model.MFEventStatusOriginals getParcel()
    {
        return originals;
    }

    /**
     * Android reads this static field to rebuild the wrapper from a parcel; construction is
     * delegated to ParcelableFactory.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFEventStatusOriginals$$Parcelable> CREATOR = new ParcelableFactory(20);

    public static com.albelix.mfClass.model.MFEventStatusOriginals read(Parcel parcel, IdentityCollection context)
    {
        int identity = parcel.readInt();
        // An id already in the context is a back-reference. If it is still only reserved, its
        // object is being built higher up the call chain and cannot be returned, so reading stops
        // with an exception.
        if (context.containsKey(identity))
        {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.mfClass.model.MFEventStatusOriginals) context.get(identity);
        }
        int reservedId = context.reserve();

        com.albelix.mfClass.model.MFEventStatusOriginals originals = new com.albelix.mfClass.model.MFEventStatusOriginals();
        // The empty instance is registered before any field is read, so nested reads that refer
        // back to it get this object.
        context.put(reservedId, originals);

        // Fields must be read in exactly the order write() wrote them, since a parcel carries no
        // names; swapping two lines would silently put msg into previousMsg and so on.
        InjectionUtil.setField(com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "msg", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "previousMsg", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "id", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "type", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFEventStatusOriginals.class, originals, "value", parcel.readString());
        context.put(identity, originals);
        return originals;
    }
}
