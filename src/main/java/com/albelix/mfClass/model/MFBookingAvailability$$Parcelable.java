/*
 * Carries an MFBookingAvailability through an Android Parcel, with an IdentityCollection id in
 * front of each instance so repeats collapse to one object. The two description strings are public
 * and are accessed directly. The five counts are private Integer fields, which are reached by
 * reflection through InjectionUtil and may be null, so each is framed by a presence marker. write
 * and read must walk the seven fields in one fixed order: waitListInfoInDetail, attendees,
 * available, waitlist, availInfoInDetail, waitingListCapacity, capacity.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class MFBookingAvailability$$Parcelable implements Parcelable, ParcelWrapper {
    private com.albelix.mfClass.model.MFBookingAvailability mFBookingAvailability;

    public MFBookingAvailability$$Parcelable(com.albelix.mfClass.model.MFBookingAvailability mFBookingAvailability) {
        this.mFBookingAvailability = mFBookingAvailability;
    }

    @Override
    public int describeContents() {
        // No file descriptors are present, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per parcel keeps ids local to that write.
        write(mFBookingAvailability, parcel, flags, new IdentityCollection());
    }

    // Nullable Integer fields are written as a -1 marker for null, or 1 followed by the value
    public static void write(com.albelix.mfClass.model.MFBookingAvailability mFBookingAvailability, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(mFBookingAvailability);
        // -1 means this instance is new to the context, so it is registered and written in full. A
        // known instance costs only its id.
        if(identity == -1) {
            identity = parcelContext.put(mFBookingAvailability);
            parcel.writeInt(identity);
            // A null string goes through as null; Android's writeString and readString handle that
            // without a marker.
            parcel.writeString(((com.albelix.mfClass.model.MFBookingAvailability)mFBookingAvailability).waitListInfoInDetail);
            // The count fields are private, so they are fetched reflectively by name. A renamed
            // field breaks this only when the code runs, not when it compiles.
            if(InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "attendees") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The Object from getField is unboxed by the int cast. For example, attendees = 5
                // emits 1 then 5, and null emits just -1.
                parcel.writeInt((int)InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "attendees"));
            }
            if(InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "available") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((int)InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "available"));
            }
            if(InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitlist") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((int)InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitlist"));
            }
            // availInfoInDetail sits between waitlist and waitingListCapacity, and read must keep
            // it in that same slot.
            parcel.writeString(((com.albelix.mfClass.model.MFBookingAvailability)mFBookingAvailability).availInfoInDetail);
            if(InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitingListCapacity") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((int)InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitingListCapacity"));
            }
            if(InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "capacity") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((int)InjectionUtil.getField(Object.class, com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "capacity"));
            }
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public com.albelix.mfClass.model.MFBookingAvailability getParcel() {
        return mFBookingAvailability;
    }

    /**
     * Android finds this creator by name when it rebuilds the wrapper.
     */
    public static final Parcelable.Creator<com.albelix.mfClass.model.MFBookingAvailability$$Parcelable> CREATOR = new ParcelableFactory(14);
    public static com.albelix.mfClass.model.MFBookingAvailability read(Parcel parcel, IdentityCollection parcelContext) {
        com.albelix.mfClass.model.MFBookingAvailability mFBookingAvailability;
        int identity = parcel.readInt();
        // A seen id either marks an unfinished object, which is a loop, so the read stops, or
        // yields the already built instance.
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.albelix.mfClass.model.MFBookingAvailability)parcelContext.get(identity);
            }
        } else {
            // Reserve an id first so that a reference back to this instance is seen as a loop
            int reservedId = parcelContext.reserve();
            mFBookingAvailability = new com.albelix.mfClass.model.MFBookingAvailability();
            // The object is stored under the reserved id before any field is read, so a nested
            // reference back to it is caught as a loop.
            parcelContext.put(reservedId, mFBookingAvailability);
            mFBookingAvailability.waitListInfoInDetail = parcel.readString();
            // The first readInt is the marker, and the second is read only when the marker is zero
            // or more. Tracing it: -1 gives null and consumes one int; 1, 5 gives 5 and consumes
            // two. A negative count still round-trips, because only the marker is tested.
            InjectionUtil.setField(com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "attendees", (int)parcel.readInt() >= 0 ? parcel.readInt() : null);
            InjectionUtil.setField(com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "available", (int)parcel.readInt() >= 0 ? parcel.readInt() : null);
            InjectionUtil.setField(com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitlist", (int)parcel.readInt() >= 0 ? parcel.readInt() : null);
            // Public fields are assigned directly; only the private Integer fields need setField.
            mFBookingAvailability.availInfoInDetail = parcel.readString();
            InjectionUtil.setField(com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "waitingListCapacity", (int)parcel.readInt() >= 0 ? parcel.readInt() : null);
            InjectionUtil.setField(com.albelix.mfClass.model.MFBookingAvailability.class, mFBookingAvailability, "capacity", (int)parcel.readInt() >= 0 ? parcel.readInt() : null);
            // Registering under the stream's id lets later occurrences of that id resolve to this
            // object.
            parcelContext.put(identity, mFBookingAvailability);
            return mFBookingAvailability;
        }
    }
}
