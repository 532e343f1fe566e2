/*
 * Moves an MFPaymentStatus through an Android Parcel, copying its private applink, reload, id,
 * title and message fields by name with InjectionUtil. The static write and read share an
 * IdentityCollection, so an instance reached twice is written once and restored as one object.
 * writeToParcel supplies a fresh collection, and read must pull values in the order write pushed
 * them.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class MFPaymentStatus$$Parcelable
        implements Parcelable, ParcelWrapper<com.albelix.mfClass.model.MFPaymentStatus>
{

    private com.albelix.mfClass.model.MFPaymentStatus status;

    public MFPaymentStatus$$Parcelable(com.albelix.mfClass.model.MFPaymentStatus status)
    {
        this.status = status;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(status, parcel, flags, new IdentityCollection());
    }
    
    public static void write(com.albelix.mfClass.model.MFPaymentStatus status, Parcel parcel, int flags, IdentityCollection context)
    {
        int identity = context.getKey(status);
        // Any value other than -1 means this status is already in the parcel, so only its id is
        // written.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(context.put(status));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "applink"));
            // reload is a nullable Boolean, so it is fetched by reflection and encoded as -1 for
            // null, or as 1 followed by 1 or 0 for true or false. The field is fetched twice, once
            // for the null test and once for its value.
            if (InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "reload") == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt((Boolean) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "reload") ? 1 : 0);
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "id"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "title"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFPaymentStatus.class, status, "message"));
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.albelix.mfClass.model.MFPaymentStatus getParcel()
    {
        return status;
    }

    public static final Parcelable.Creator<com.albelix.mfClass.model.MFPaymentStatus$$Parcelable> CREATOR = new ParcelableFactory(24);

    public static com.albelix.mfClass.model.MFPaymentStatus read(Parcel parcel, IdentityCollection context)
    {
        int identity = parcel.readInt();
        if (context.containsKey(identity))
        {
            if (context.isReserved(identity)) {
                // An id still marked reserved belongs to an object whose construction has not
                // finished, so it cannot be handed back and reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.mfClass.model.MFPaymentStatus) context.get(identity);
        }
        int reservedId = context.reserve();

        com.albelix.mfClass.model.MFPaymentStatus status = new com.albelix.mfClass.model.MFPaymentStatus();
        context.put(reservedId, status);

        InjectionUtil.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "applink", parcel.readString());
        // The ternary reads a second int only when the first is not negative: -1 restores null,
        // 1,1 restores true and 1,0 restores false, keeping the stream aligned for id, title and
        // message.
        InjectionUtil.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "reload", parcel.readInt() < 0 ? null : (parcel.readInt() == 1 ? true : false));
        InjectionUtil.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "id", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "title", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "message", parcel.readString());
        context.put(identity, status);
        return status;
    }
}
