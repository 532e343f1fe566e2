/*
 * Writes a LegendLeader into an Android Parcel and reads it back. An int id from the
 * IdentityCollection precedes each leader, so a leader that appears twice in one parcel is stored
 * once and restored as the same object. identifier and name are private and go through
 * InjectionUtil.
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
 * Parcel wrapper for LegendLeader; identifier and name are written and read in that order.
 */
public class LegendLeader$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private LegendLeader legendLeader$$0;
    /**
     * The public static CREATOR is how Android recreates this wrapper from a Parcel.
     */
    public static final Parcelable.Creator<LegendLeader$$Parcelable> CREATOR = new ParcelableFactory(7);

    public LegendLeader$$Parcelable(LegendLeader legendLeader$$2)
    {
        legendLeader$$0 = legendLeader$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i)
    {
        // Each top-level write gets its own collection, so shared references are detected only
        // within that write.
        write(legendLeader$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LegendLeader legendLeader$$1, Parcel parcel$$1, int i, IdentityCollection parcelContext$$0)
    {
        // A leader already in the collection is written as its id alone; -1 means it is new.
        int i$$0 = parcelContext$$0.getKey(legendLeader$$1);
        if (i$$0 != -1)
        {
            parcel$$1.writeInt(i$$0);
        } else
        {
            // The new id goes first, then identifier and name, in the exact order read consumes
            // them.
            parcel$$1.writeInt(parcelContext$$0.put(legendLeader$$1));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendLeader.class, legendLeader$$1, "identifier"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, LegendLeader.class, legendLeader$$1, "name"));
        }
    }

    @Override
    public LegendLeader getParcel()
    {
        return legendLeader$$0;
    }

    public static LegendLeader read(Parcel parcel$$2, IdentityCollection parcelContext$$1)
    {
        int i = parcel$$2.readInt();
        Object obj;

        // A known id hands back the existing leader; if that id is only reserved, the leader is
        // still being built and reading stops with an exception.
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
            LegendLeader legendLeader = new LegendLeader();
            // Registered before its strings are read, then stored again under the parcel id.
            parcelContext$$1.put(id, legendLeader);
            InjectionUtil.setField(LegendLeader.class, legendLeader, "identifier", parcel$$2.readString());
            InjectionUtil.setField(LegendLeader.class, legendLeader, "name", parcel$$2.readString());
            parcelContext$$1.put(i, legendLeader);
            return legendLeader;
        }

        return ((LegendLeader) (obj));
    }
}
