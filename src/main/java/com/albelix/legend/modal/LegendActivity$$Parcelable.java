/*
 * Parceler wrapper that moves a LegendActivity through an Android Parcel, reading and writing its
 * identifier and name fields by reflection. Each object is preceded by an int key from an
 * IdentityCollection. A key seen before refers back to the earlier object instead of writing it
 * again, so read must consume the stream in exactly the layout write produced.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Parcel wrapper for LegendActivity; identifier and name are written and read in that order.
 */
public class LegendActivity$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private LegendActivity legendActivity$$0;
    public static final Parcelable.Creator<LegendActivity$$Parcelable> CREATOR = new ParcelableFactory(2);

    public LegendActivity$$Parcelable(LegendActivity legendActivity$$2)
    {
        legendActivity$$0 = legendActivity$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // A new IdentityCollection for each top-level write, so shared references are only
        // recognised within one parcel.
        write(legendActivity$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LegendActivity legendActivity$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // -1 means this object has not yet been written into this parcel.
        int i$$0 = parcelContext$$0.getKey(legendActivity$$1);
        if (i$$0 != -1)
        {
            // Only the key is written for a repeat, so an activity that appears twice has its
            // fields written once.
            parcel$$1.writeInt(i$$0);
        } else
        {
            // The new key comes first, then identifier, then name; read expects exactly this
            // layout.
            parcel$$1.writeInt(parcelContext$$0.put(legendActivity$$1));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendActivity.class, legendActivity$$1, "identifier"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendActivity.class, legendActivity$$1, "name"));
        }
    }

    @Override
    public LegendActivity getParcel()
    {
        return legendActivity$$0;
    }

    public static LegendActivity read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        // A known key means the object was read earlier in this parcel, so that same instance is
        // returned.
        if (parcelContext$$1.containsKey(i))
        {
            // A reserved key belongs to an object still being built, so a reference to it now
            // would form a loop.
            if (parcelContext$$1.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.get(i);
        } else
        {
            // Reserved before the object is built, so a nested reference back to it is caught as a
            // loop.
            int id = parcelContext$$1.reserve();
            LegendActivity legendActivity = new LegendActivity();
            parcelContext$$1.put(id, legendActivity);
            InjectionUtil.setField(LegendActivity.class, legendActivity, "identifier", parcel$$2.readString());
            InjectionUtil.setField(LegendActivity.class, legendActivity, "name", parcel$$2.readString());
            // Registered under the key read from the parcel, so later references with that key
            // resolve to this instance.
            parcelContext$$1.put(i, legendActivity);
            return legendActivity;
        }

        return ((LegendActivity) (obj));
    }
}
