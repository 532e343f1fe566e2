/*
 * Wraps an ActivitySlot so it can travel through an Android Parcel. For an object not yet seen,
 * write emits an identity id and then the offer, site, maximum uses, start time, id, end time and
 * remaining uses, in that fixed order. read consumes the same order and restores the private
 * fields by reflection through InjectionUtil. A shared IdentityCollection makes an instance that
 * appears twice be written once and later referenced by its id, so shared instances come back
 * shared. Reordering any write without the matching read shifts every later field.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class ActivitySlot$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private ActivitySlot activitySlot$$0;
    /**
     * Android finds this public static CREATOR field when it rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator<ActivitySlot$$Parcelable> CREATOR = new ParcelableFactory(1);

    public ActivitySlot$$Parcelable(ActivitySlot activitySlot$$2)
    {
        activitySlot$$0 = activitySlot$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // Each top-level write starts a fresh IdentityCollection, so ids are shared only within
        // this single parcel call and the nested writes it makes.
        write(activitySlot$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(ActivitySlot activitySlot$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // getKey returns -1 for an object not yet recorded. For a known object only its id is
        // written, e.g. a slot already stored as id 0 becomes the single int 0 with no fields
        // after it.
        int i$$0 = parcelContext$$0.getKey(activitySlot$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            // put records the object and returns its new id, which is written before the fields so
            // read can tell a first occurrence from a back-reference.
            parcel$$1.writeInt(parcelContext$$0.put(activitySlot$$1));
            // Nested objects are written inline through their own wrappers and so share the same
            // IdentityCollection ids.
            LegendOffer$$Parcelable.write(getOffer(activitySlot$$1), parcel$$1, i, parcelContext$$0);
            Site$$Parcelable.write(get_site(activitySlot$$1), parcel$$1, i, parcelContext$$0);
            parcel$$1.writeInt(getMaximumUses(activitySlot$$1));
            // Dates go through writeSerializable, so a null start or end time is read back as
            // null.
            parcel$$1.writeSerializable(getStartTime(activitySlot$$1));
            parcel$$1.writeString(getId(activitySlot$$1));
            parcel$$1.writeSerializable(getEndTime(activitySlot$$1));
            parcel$$1.writeInt(getRemainingUses(activitySlot$$1));
        }
    }

    @Override
    public ActivitySlot getParcel()
    {
        return activitySlot$$0;
    }

    public static ActivitySlot read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        // An id seen earlier in this stream resolves to the instance already built, without
        // reading any fields.
        if (parcelContext$$1.containsKey(i))
        {
            // A reserved id names an object whose read has begun but not finished; meeting it here
            // is treated as a loop, and reading stops with an exception.
            if (parcelContext$$1.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            obj = parcelContext$$1.get(i);
        } else
        {
            // The empty instance is created and registered under a reserved id before nested
            // objects are read. It is recorded under the stream id only after every field is set.
            int id = parcelContext$$1.reserve();
            ActivitySlot activitySlot = new ActivitySlot();
            parcelContext$$1.put(id, activitySlot);

            // Reads run in exactly the order of write. Offer and site recurse through their own
            // wrappers with the same context, so their ids line up with the writer's.
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "offer", LegendOffer$$Parcelable.read(parcel$$2, parcelContext$$1));
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "site", Site$$Parcelable.read(parcel$$2, parcelContext$$1));
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "maximumUses", parcel$$2.readInt());
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "startTime", (Date)parcel$$2.readSerializable());
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "id", parcel$$2.readString());
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "endTime", (Date)parcel$$2.readSerializable());
            InjectionUtil.setField(ActivitySlot.class, activitySlot, "remainingUses", parcel$$2.readInt());
            parcelContext$$1.put(i, activitySlot);

            return activitySlot;
        }

        return ((ActivitySlot) (obj));
    }

    /**
     * The wrapper cannot reach ActivitySlot's private fields, so each getter reads its field
     * reflectively. The int getters unbox the Integer that InjectionUtil returns.
     */
    private static Site get_site(ActivitySlot activitySlot$$4)
    {
        return (Site) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$4, "site");
    }

    private static LegendOffer getOffer(ActivitySlot activitySlot$$6)
    {
        return (LegendOffer) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$6, "offer");
    }

    private static String getId(ActivitySlot activitySlot$$9)
    {
        return (String) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$9, "id");
    }

    private static int getMaximumUses(ActivitySlot activitySlot$$11)
    {
        return ((Integer) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$11, "maximumUses")).intValue();
    }

    private static int getRemainingUses(ActivitySlot activitySlot$$13)
    {
        return ((Integer) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$13, "remainingUses")).intValue();
    }

    private static Date getStartTime(ActivitySlot activitySlot$$14)
    {
        return (Date) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$14, "startTime");
    }

    private static Date getEndTime(ActivitySlot activitySlot$$16)
    {
        return (Date) InjectionUtil.getField(Object.class, ActivitySlot.class, activitySlot$$16, "endTime");
    }
}
