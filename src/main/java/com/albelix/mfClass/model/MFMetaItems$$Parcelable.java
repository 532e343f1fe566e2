/*
 * Carries an MFMetaItems through an Android Parcel, writing its Boolean flag, two date strings, a
 * TimeZone and a nested MFReservation. Private fields are reached by name through InjectionUtil,
 * so renaming one in MFMetaItems breaks this class at run time. The reservation is written and
 * read by MFReservation$$Parcelable with the same IdentityCollection, which keeps shared instances
 * single across the whole object graph. read must consume values in the order write produced them.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.io.Serializable;
import java.util.TimeZone;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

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
        write(items, parcel, flags, new IdentityCollection());
    }
    
    public static void write(com.albelix.mfClass.model.MFMetaItems items, Parcel parcel, int flags, IdentityCollection context)
    {
        int identity = context.getKey(items);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(context.put(items));
            // A nullable Boolean takes one or two ints: -1 for null, otherwise 1 followed by 1 or
            // 0. So true writes 1,1 and false writes 1,0.
            if (items.eventDetailsAvailable == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeInt((Boolean) items.eventDetailsAvailable ? 1 : 0);
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFMetaItems.class, items, "endDate"));
            // TimeZone is stored through Java serialization, and read casts it back.
            parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFMetaItems.class, items, "timeZone"));
            // The nested write sits in the middle of this object's fields and uses the same
            // context, so read must call MFReservation$$Parcelable.read at the same position.
            MFReservation$$Parcelable.write((MFReservation) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFMetaItems.class, items, "reservation"), parcel, flags, context);
            parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFMetaItems.class, items, "startDate"));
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

    public static com.albelix.mfClass.model.MFMetaItems read(Parcel parcel, IdentityCollection context)
    {
        int identity = parcel.readInt();
        if (context.containsKey(identity))
        {
            // An id that is still reserved points to an object being built further up, which
            // cannot be returned, so reading stops.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.mfClass.model.MFMetaItems) context.get(identity);
        }
        int reservedId = context.reserve();

        com.albelix.mfClass.model.MFMetaItems items = new com.albelix.mfClass.model.MFMetaItems();
        context.put(reservedId, items);

        // The second readInt runs only when the first is not negative, matching write: -1 gives
        // null with one int consumed, and 1,0 gives false with two.
        items.eventDetailsAvailable = parcel.readInt() < 0 ? null : (parcel.readInt() == 1 ? true : false);
        InjectionUtil.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "endDate", parcel.readString());
        InjectionUtil.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "timeZone", (TimeZone) parcel.readSerializable());
        InjectionUtil.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "reservation", MFReservation$$Parcelable.read(parcel, context));
        InjectionUtil.setField(com.albelix.mfClass.model.MFMetaItems.class, items, "startDate", parcel.readString());
        context.put(identity, items);
        return items;
    }

}
