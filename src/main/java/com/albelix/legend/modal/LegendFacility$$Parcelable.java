/*
 * Parcels a LegendFacility with the identity-id scheme. A first occurrence writes identifier,
 * isAvailable, name and facilityIds, while a repeat writes only its id. read mirrors that order,
 * setting the private string fields by reflection and the public isAvailable directly.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class LegendFacility$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private LegendFacility legendFacility$$0;
    public static final Parcelable.Creator<LegendFacility$$Parcelable> CREATOR = new ParcelableFactory(6);

    public LegendFacility$$Parcelable(LegendFacility legendFacility$$2)
    {
        legendFacility$$0 = legendFacility$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // Each top-level write uses a new context, so repeated facilities are shared only within
        // one parcel.
        write(legendFacility$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LegendFacility legendFacility$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // getKey gives -1 for an unseen facility; otherwise only the stored id is written.
        int i$$0 = parcelContext$$0.getKey(legendFacility$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            parcel$$1.writeInt(parcelContext$$0.put(legendFacility$$1));
            parcel$$1.writeString(getIdentifier(legendFacility$$1));
            // isAvailable travels as 1 or 0, and only 1 reads back as true.
            parcel$$1.writeInt(legendFacility$$1.isAvailable ? 1 : 0);
            parcel$$1.writeString(getName(legendFacility$$1));
            // facilityIds holds the facility array's JSON text as one string, and may be null.
            parcel$$1.writeString(getFacilityIds(legendFacility$$1));
        }
    }

    @Override
    public LegendFacility getParcel()
    {
        return legendFacility$$0;
    }

    public static LegendFacility read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        if (parcelContext$$1.containsKey(i))
        {
            // A reserved id means this facility's read is still in progress, which is reported as
            // an instance loop.
            if (parcelContext$$1.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.get(i);
        } else
        {
            // The instance is registered under a reserved id first, then recorded under the stream
            // id after its fields are read.
            int id = parcelContext$$1.reserve();
            LegendFacility legendFacility = new LegendFacility();
            parcelContext$$1.put(id, legendFacility);

            InjectionUtil.setField(LegendFacility.class, legendFacility, "identifier", parcel$$2.readString());
            legendFacility.isAvailable = (parcel$$2.readInt() == 1);
            InjectionUtil.setField(LegendFacility.class, legendFacility, "name", parcel$$2.readString());
            InjectionUtil.setField(LegendFacility.class, legendFacility, "facilityIds", parcel$$2.readString());

            parcelContext$$1.put(i, legendFacility);
            return legendFacility;
        }

        return ((LegendFacility) (obj));
    }

    /**
     * These getters read private fields by reflection, because the wrapper has no direct access to
     * them.
     */
    private static String getName(LegendFacility legendFacility$$5)
    {
        return (String) InjectionUtil.getField(Object.class, LegendFacility.class, legendFacility$$5, "name");
    }

    private static String getFacilityIds(LegendFacility legendFacility$$6)
    {
        return (String) InjectionUtil.getField(Object.class, LegendFacility.class, legendFacility$$6, "facilityIds");
    }

    private static String getIdentifier(LegendFacility legendFacility$$8)
    {
        return (String) InjectionUtil.getField(Object.class, LegendFacility.class, legendFacility$$8, "identifier");
    }
}
