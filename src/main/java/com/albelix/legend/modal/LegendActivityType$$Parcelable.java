/*
 * Parcels a LegendActivityType with the same identity-id scheme used by the other wrappers. It
 * writes isExpanded, hasActivities, the activities list, name, canShow and id, and read restores
 * them in that order. hasActivities and id are reached by reflection against
 * LegendActivitySection, the class InjectionUtil is told declares them. Each schedule item goes
 * through LegendScheduleItem's wrapper with the shared context, so an item that appears twice is
 * written once.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class LegendActivityType$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private LegendActivityType legendActivityType$$0;
    public static final Parcelable.Creator<LegendActivityType$$Parcelable> CREATOR = new ParcelableFactory(4);

    public LegendActivityType$$Parcelable(LegendActivityType legendActivityType$$2)
    {
        legendActivityType$$0 = legendActivityType$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // A new IdentityCollection per top-level write keeps ids local to this parcel.
        write(legendActivityType$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LegendActivityType legendActivityType$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // A type already recorded is written as its id alone, and none of its fields follow.
        int i$$0 = parcelContext$$0.getKey(legendActivityType$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            parcel$$1.writeInt(parcelContext$$0.put(legendActivityType$$1));
            // Booleans travel as 1 or 0. read treats only 1 as true.
            parcel$$1.writeInt(legendActivityType$$1.isExpanded ? 1 : 0);
            parcel$$1.writeInt(getHasActivities(legendActivityType$$1) ? 1 : 0);
            // A null list is marked with -1 so it is read back as null. An empty list writes 0 and
            // is read back as an empty ArrayList.
            if (legendActivityType$$1.activities == null)
            {
                parcel$$1.writeInt(-1);
            } else
            {
                parcel$$1.writeInt(legendActivityType$$1.activities.size());
                LegendScheduleItem legendScheduleItem;
                // The body casts each element, and the update clause then writes it. This produces
                // one item per element, matching the count written just before.
                for (Iterator iterator = legendActivityType$$1.activities.iterator(); iterator.hasNext(); LegendScheduleItem$$Parcelable.write(legendScheduleItem, parcel$$1, i, parcelContext$$0))
                {
                    legendScheduleItem = (LegendScheduleItem)iterator.next();
                }

            }
            parcel$$1.writeString(legendActivityType$$1.name);
            parcel$$1.writeInt(legendActivityType$$1.canShow ? 1 : 0);
            parcel$$1.writeString(getId(legendActivityType$$1));
        }
    }

    @Override
    public LegendActivityType getParcel()
    {
        return legendActivityType$$0;
    }

    public static LegendActivityType read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        if (parcelContext$$1.containsKey(i))
        {
            if (parcelContext$$1.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.get(i);
        } else
        {
            // The instance is registered under a reserved id before its schedule items are read,
            // then recorded under the stream id once all fields are set.
            int id = parcelContext$$1.reserve();
            LegendActivityType legendActivityType = new LegendActivityType();
            parcelContext$$1.put(id, legendActivityType);

            legendActivityType.isExpanded = parcel$$2.readInt() == 1;
            // hasActivities is set by reflection against LegendActivitySection rather than by
            // direct assignment.
            InjectionUtil.setField(LegendActivitySection.class, legendActivityType, "hasActivities", parcel$$2.readInt() == 1);
            int j = parcel$$2.readInt();
            // Any negative count, not only -1, restores a null list.
            if(j < 0) {
                legendActivityType.activities = null;
            } else {
                legendActivityType.activities = new ArrayList(j);
                for(int i$$0=0; i$$0 < j; i$$0++)
                legendActivityType.activities.add(LegendScheduleItem$$Parcelable.read(parcel$$2, parcelContext$$1));
            }
            legendActivityType.name = parcel$$2.readString();
            legendActivityType.canShow = parcel$$2.readInt() == 1;
            InjectionUtil.setField(LegendActivitySection.class, legendActivityType, "id", parcel$$2.readString());
            parcelContext$$1.put(i, legendActivityType);
            return legendActivityType;
        }

        return ((LegendActivityType) (obj));
    }

    /**
     * Reads the inherited hasActivities field reflectively and unboxes the Boolean.
     */
    private static boolean getHasActivities(LegendActivityType legendActivityType$$4)
    {
        return ((Boolean) InjectionUtil.getField(Object.class, LegendActivitySection.class, legendActivityType$$4, "hasActivities")).booleanValue();
    }

    private static String getId(LegendActivityType legendActivityType$$5)
    {
        return (String) InjectionUtil.getField(Object.class, LegendActivitySection.class, legendActivityType$$5, "id");
    }
}
