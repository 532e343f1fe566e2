/*
 * Moves a LegendCategory through an Android Parcel. Each category is prefixed by an int id from
 * the shared IdentityCollection, so a category referenced twice in a parcel is written once and
 * read back as a single instance. Both private fields are reached through InjectionUtil
 * reflection.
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
 * Parcel wrapper for LegendCategory; identifier and name are written and read in that order.
 */
public class LegendCategory$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private LegendCategory legendCategory$$0;
    /**
     * Android rebuilds the wrapper from a Parcel through this public static CREATOR.
     */
    public static final Parcelable.Creator<LegendCategory$$Parcelable> CREATOR = new ParcelableFactory(5);

    public LegendCategory$$Parcelable(LegendCategory legendCategory$$2)
    {
        legendCategory$$0 = legendCategory$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // A new collection for each top-level write limits instance sharing to this one parcel
        // write.
        write(legendCategory$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LegendCategory legendCategory$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // -1 means the category has not been written yet; a known category is written as its id
        // alone.
        int i$$0 = parcelContext$$0.getKey(legendCategory$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            // put returns the new id, which is written before identifier and name; read takes them
            // back in that same order.
            parcel$$1.writeInt(parcelContext$$0.put(legendCategory$$1));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendCategory.class, legendCategory$$1, "identifier"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendCategory.class, legendCategory$$1, "name"));
        }
    }

    @Override
    public LegendCategory getParcel()
    {
        return legendCategory$$0;
    }

    public static LegendCategory read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        // A known id returns the earlier instance; an id that is reserved but not yet filled
        // signals a reference loop and throws.
        if (parcelContext$$1.containsKey(i))
        {
            if (parcelContext$$1.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.get(i);
        } else
        {
            int id = parcelContext$$1.reserve();
            LegendCategory legendCategory = new LegendCategory();
            // The empty category is registered before its fields are filled in, then stored again
            // under the id read from the parcel.
            parcelContext$$1.put(id, legendCategory);
            InjectionUtil.setField(LegendCategory.class, legendCategory, "identifier", parcel$$2.readString());
            InjectionUtil.setField(LegendCategory.class, legendCategory, "name", parcel$$2.readString());
            parcelContext$$1.put(i, legendCategory);
            return legendCategory;
        }

        return ((LegendCategory) (obj));
    }
}
