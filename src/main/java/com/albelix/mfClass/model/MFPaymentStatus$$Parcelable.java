package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.info.ParcelableFactory;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

import util.FieldAccessor;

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
        write(status, parcel, flags, new ParcelContext());
    }
    
    public static void write(com.albelix.mfClass.model.MFPaymentStatus status, Parcel parcel, int flags, ParcelContext context)
    {
        int identity = context.getExistingId(status);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(context.allocateId(status));
            parcel.writeString((String) FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "applink"));
            // Same null-flag scheme as other Boolean fields: -1 for null, otherwise 1 followed by
            // 1 or 0.
            if (FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "reload") == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                // The field is fetched a second time to read its value.
                parcel.writeInt((Boolean) FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "reload") ? 1 : 0);
            }
            parcel.writeString((String) FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "id"));
            parcel.writeString((String) FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "title"));
            parcel.writeString((String) FieldAccessor.getField(status, com.albelix.mfClass.model.MFPaymentStatus.class, "message"));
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

    public static com.albelix.mfClass.model.MFPaymentStatus read(Parcel parcel, ParcelContext context)
    {
        int identity = parcel.readInt();
        if (context.containsId(identity))
        {
            if (context.hasLoop(identity)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.mfClass.model.MFPaymentStatus) context.instances.get(identity);
        }
        int reservedId = context.allocateId(ParcelContext.PLACEHOLDER);

        com.albelix.mfClass.model.MFPaymentStatus status = new com.albelix.mfClass.model.MFPaymentStatus();
        context.putInstance(reservedId, status);

        FieldAccessor.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "applink", parcel.readString());
        // Only one or two ints are consumed depending on the flag, matching the writer so the
        // following strings line up.
        FieldAccessor.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "reload", parcel.readInt() < 0 ? null : (parcel.readInt() == 1 ? true : false));
        FieldAccessor.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "id", parcel.readString());
        FieldAccessor.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "title", parcel.readString());
        // Read order applink, reload, id, title, message must stay identical to write().
        FieldAccessor.setField(com.albelix.mfClass.model.MFPaymentStatus.class, status, "message", parcel.readString());
        context.putInstance(identity, status);
        return status;
    }
}
