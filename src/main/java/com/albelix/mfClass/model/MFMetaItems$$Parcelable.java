package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.info.ParcelableFactory;

import java.io.Serializable;
import java.util.TimeZone;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

import util.FieldAccessor;

public class MFMetaItems$$Parcelable
        implements Parcelable, ParcelWrapper<com.albelix.mfClass.model.MFMetaItems>
{

    private com.albelix.mfClass.model.MFMetaItems items;

    public MFMetaItems$$Parcelable(com.albelix.mfClass.model.MFMetaItems items)
    {
        this.items = items;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(items, parcel, flags, new ParcelContext());
    }
    
    public static void write(com.albelix.mfClass.model.MFMetaItems items, Parcel parcel, int flags, ParcelContext context)
    {
        int identity = context.getExistingId(items);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(context.allocateId(items));
            // The Boolean is written as a flag int (-1 null, 1 present) then its value as 1 or 0;
            // true gives 1 then 1.
            if (items.eventDetailsAvailable == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt((Boolean) items.eventDetailsAvailable ? 1 : 0);
            }
            parcel.writeString((String) FieldAccessor.getField(items, com.albelix.mfClass.model.MFMetaItems.class, "endDate"));
            // TimeZone goes through Java serialization, which is heavier than the other fields.
            parcel.writeSerializable((Serializable) FieldAccessor.getField(items, com.albelix.mfClass.model.MFMetaItems.class, "timeZone"));
            // The nested reservation shares this context, so a reservation seen earlier in the
            // same write becomes a back-reference.
            MFReservation$$Parcelable.write((MFReservation) FieldAccessor.getField(items, com.albelix.mfClass.model.MFMetaItems.class, "reservation"), parcel, flags, context);
            parcel.writeString((String) FieldAccessor.getField(items, com.albelix.mfClass.model.MFMetaItems.class, "startDate"));
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.albelix.mfClass.model.MFMetaItems getParcel()
    {
        return items;
    }

    public static final Parcelable.Creator<com.albelix.mfClass.model.MFMetaItems$$Parcelable> CREATOR = new ParcelableFactory(23);

    public static com.albelix.mfClass.model.MFMetaItems read(Parcel parcel, ParcelContext context)
    {
        int identity = parcel.readInt();
        if (context.containsId(identity))
        {
            if (context.hasLoop(identity)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.mfClass.model.MFMetaItems) context.instances.get(identity);
        }
        int reservedId = context.allocateId(ParcelContext.PLACEHOLDER);

        com.albelix.mfClass.model.MFMetaItems items = new com.albelix.mfClass.model.MFMetaItems();
        context.putInstance(reservedId, items);

        // The second readInt is only evaluated when the flag is non-negative, which keeps reading
        // aligned with the one or two ints written.
        items.eventDetailsAvailable = parcel.readInt() < 0 ? null : (parcel.readInt() == 1 ? true : false);
        FieldAccessor.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "endDate", parcel.readString());
        FieldAccessor.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "timeZone", (TimeZone) parcel.readSerializable());
        // Must sit between timeZone and startDate, matching the write order, because the nested
        // record's bytes are inline.
        FieldAccessor.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "reservation", MFReservation$$Parcelable.read(parcel, context));
        FieldAccessor.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "startDate", parcel.readString());
        context.putInstance(identity, items);
        return items;
    }

}
