package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.info.ParcelableFactory;

import parcel.ParcelContext;
import parcel.ParcelWrapper;
import reflection.FieldAccessor;

/**
 * Parcel wrapper for LegendFacility; the four fields are written and read in the same fixed order.
 */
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
        write(legendFacility$$0, parcel$$0, i, new ParcelContext());
    }

    public static void write(LegendFacility legendFacility$$1, Parcel parcel$$1, int i, ParcelContext parcelContext$$0)
    {
        // -1 means the instance is not yet written in this context; otherwise only its id is
        // stored.
        int i$$0 = parcelContext$$0.getId(legendFacility$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            // The freshly assigned id goes first and read uses it to register the instance.
            parcel$$1.writeInt(parcelContext$$0.assignId(legendFacility$$1));
            parcel$$1.writeString(getIdentifier(legendFacility$$1));
            parcel$$1.writeInt(legendFacility$$1.isAvailable ? 1 : 0);
            parcel$$1.writeString(getName(legendFacility$$1));
            parcel$$1.writeString(getFacilityIds(legendFacility$$1));
        }
    }

    @Override
    public LegendFacility getParcel()
    {
        return legendFacility$$0;
    }

    public static LegendFacility read(Parcel parcel$$2, ParcelContext parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        // A known id refers back to an earlier instance in this parcel.
        if (parcelContext$$1.hasId(i))
        {
            // Reaching an instance whose read is still running means a cycle, which cannot be
            // built and stops deserialization.
            if (parcelContext$$1.isInProgress(i))
            {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.instances.get(i);
        } else
        {
            // Reserves the next id before reading fields so ids line up with the writer's
            // numbering.
            int id = parcelContext$$1.assignId(ParcelContext.PLACEHOLDER);
            LegendFacility legendFacility = new LegendFacility();
            parcelContext$$1.putInstance(id, legendFacility);

            // Fields are read in write order: identifier, isAvailable, name, facilityIds.
            FieldAccessor.set(LegendFacility.class, legendFacility, "identifier", parcel$$2.readString());
            legendFacility.isAvailable = (parcel$$2.readInt() == 1);
            FieldAccessor.set(LegendFacility.class, legendFacility, "name", parcel$$2.readString());
            FieldAccessor.set(LegendFacility.class, legendFacility, "facilityIds", parcel$$2.readString());

            // The instance is also registered under the parcel id for later back-references.
            parcelContext$$1.putInstance(i, legendFacility);
            return legendFacility;
        }

        return ((LegendFacility) (obj));
    }

    private static String getName(LegendFacility legendFacility$$5)
    {
        return (String) FieldAccessor.get(legendFacility$$5, LegendFacility.class, "name");
    }

    private static String getFacilityIds(LegendFacility legendFacility$$6)
    {
        return (String) FieldAccessor.get(legendFacility$$6, LegendFacility.class, "facilityIds");
    }

    private static String getIdentifier(LegendFacility legendFacility$$8)
    {
        return (String) FieldAccessor.get(legendFacility$$8, LegendFacility.class, "identifier");
    }
}
