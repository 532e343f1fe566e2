/*
 * Flattens an EventScheduleButtonEligibility into an Android Parcel and rebuilds it from one. Each
 * instance is tracked by an integer id in an IdentityCollection, so an object that is reached
 * twice is written in full once and comes back as one shared instance. writeToParcel starts a
 * fresh id table and hands off to the static write. read is its mirror and must take licence and
 * contextId in the same order.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class EventScheduleButtonEligibility$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.EventScheduleButtonEligibility eventScheduleButtonEligibility;

    public EventScheduleButtonEligibility$$Parcelable(com.albelix.mfClass.model.EventScheduleButtonEligibility eventScheduleButtonEligibility) {
        this.eventScheduleButtonEligibility = eventScheduleButtonEligibility;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write means ids start afresh for every parcel.
        // Only nested writes given this same context share them.
        write(eventScheduleButtonEligibility, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.mfClass.model.EventScheduleButtonEligibility eventScheduleButtonEligibility, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(eventScheduleButtonEligibility);
        // getKey yields -1 for an instance not yet seen in this context, which then gets a new id
        // followed by its fields. A repeat writes only its id, which read resolves back to the
        // first copy.
        if(identity == -1) {
            identity = parcelContext.put(eventScheduleButtonEligibility);
            parcel.writeInt(identity);
            parcel.writeString(eventScheduleButtonEligibility.licence);
            parcel.writeString(eventScheduleButtonEligibility.contextId);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.EventScheduleButtonEligibility getParcel() {
        return eventScheduleButtonEligibility;
    }

    /**
     * Android finds this field by name when it rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.EventScheduleButtonEligibility$$Parcelable> CREATOR = new ParcelableFactory(12);
    public static com.albelix.mfClass.model.EventScheduleButtonEligibility read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.EventScheduleButtonEligibility eventScheduleButtonEligibility;
        int identity = parcel.readInt();
        // A known id is either reserved, meaning the object is still being built and a reference
        // back to it cannot be honoured, or finished, in which case the existing object is
        // returned.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.EventScheduleButtonEligibility)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            eventScheduleButtonEligibility = new com.albelix.mfClass.model.EventScheduleButtonEligibility();
            parcelContext.put(reservedId, eventScheduleButtonEligibility);
            // The fields are read in exactly the order write emitted them. Adding a field means
            // changing both methods together, or every later value shifts.
            eventScheduleButtonEligibility.licence = parcel.readString();
            eventScheduleButtonEligibility.contextId = parcel.readString();
            // Registering under the id taken from the stream lets any later occurrence of that id
            // return this same object.
            parcelContext.put(identity, eventScheduleButtonEligibility);
            return eventScheduleButtonEligibility;
        }
    }
}
