/*
 * Converts a GSGlobalInfo to and from an Android Parcel so it can be passed between components.
 * Here writeToParcel calls write, which emits an identity key and then eight fields in a fixed
 * order, and read consumes them in that same order. An IdentityCollection maps keys to instances,
 * so an object met twice in one stream is written once and read back as the same instance.
 */
package com.albelix.myfitapplib.model.gs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class GSGlobalInfo$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Instance that writeToParcel serialises and getParcel hands back.
     */
    private GSGlobalInfo gsGlobalInfo;
    public final static Parcelable.Creator<GSGlobalInfo$$Parcelable>CREATOR = new ParcelCreatorDispatcher(5);

    public GSGlobalInfo$$Parcelable(GSGlobalInfo info) {
        gsGlobalInfo = info;
    }

    /**
     * Reads the identity key first; a key already resolved in parcelContext returns the stored
     * instance without consuming field data.
     */
    public static GSGlobalInfo read(Parcel in, IdentityCollection parcelContext) {
        int i = in.readInt();
        if(parcelContext.containsKey(i)) {
            if(parcelContext.isReserved(i)) {
                throw new ParcelerRuntimeException((new StringBuilder()).append("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.").toString());
            } else {
                return (GSGlobalInfo)parcelContext.get(i);
            }
        }
        GSGlobalInfo gsGlobalInfo = new GSGlobalInfo();
        // The new object is stored under a freshly reserved key before its fields are read, and
        // under key i only at the end.
        parcelContext.put(parcelContext.reserve(), gsGlobalInfo);
        // Booleans travel as ints: 1 reads as true, any other value as false.
        boolean nizz = false;
        if(in.readInt() == 1)
            nizz = true;
        InjectionUtil.setField(GSGlobalInfo.class, gsGlobalInfo, "linkedMemberBookingsEnabled", Boolean.valueOf(nizz));
        gsGlobalInfo.authPassLabel = ((String) (in.readString()));
        gsGlobalInfo.authUserLabel = ((String) (in.readString()));
        nizz = false;
        if(in.readInt() == 1)
            nizz = true;
        InjectionUtil.setField(GSGlobalInfo.class, gsGlobalInfo, "allowsSelfRegistration", Boolean.valueOf(nizz));
        nizz = false;
        if(in.readInt() == 1)
            nizz = true;
        InjectionUtil.setField(GSGlobalInfo.class, gsGlobalInfo, "cashlessEnabled", Boolean.valueOf(nizz));
        gsGlobalInfo.authPassKbType = in.readInt();
        gsGlobalInfo.authUserKbType = in.readInt();
        nizz = false;
        if(in.readInt() == 1)
            nizz = true;
        InjectionUtil.setField(GSGlobalInfo.class, gsGlobalInfo, "loyaltyEnabled", Boolean.valueOf(nizz));
        // From here on, a repeated key i in the same stream resolves to this instance.
        parcelContext.put(i, gsGlobalInfo);
        return gsGlobalInfo;
    }

    /**
     * Field order here must match read exactly. Two ints and two strings swapped would load into
     * the wrong fields without error.
     */
    public static void write(GSGlobalInfo gsInfo, Parcel parcel, int i, IdentityCollection context) {
        // getKey returns -1 for an object not yet seen in this context; put then assigns its key.
        int ident = context.getKey(gsInfo);
        if(ident != -1) {
            parcel.writeInt(ident);
        } else {
            parcel.writeInt(context.put(gsInfo));
            // Private boolean fields are read through InjectionUtil, unboxed, and written as 1 or
            // 0.
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, GSGlobalInfo.class, gsInfo, "linkedMemberBookingsEnabled")).booleanValue() ? 1 : 0);
            parcel.writeString(gsInfo.authPassLabel);
            parcel.writeString(gsInfo.authUserLabel);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, GSGlobalInfo.class, gsInfo, "allowsSelfRegistration")).booleanValue() ? 1 : 0);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, GSGlobalInfo.class, gsInfo, "cashlessEnabled")).booleanValue() ? 1 : 0);
            parcel.writeInt(gsInfo.authPassKbType);
            parcel.writeInt(gsInfo.authUserKbType);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, GSGlobalInfo.class, gsInfo, "loyaltyEnabled")).booleanValue() ? 1 : 0);
            return;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh IdentityCollection per call means instances are shared only within this one
        // write.
        write(gsGlobalInfo, parcel, i, new IdentityCollection());
    }

    @Override
    public GSGlobalInfo getParcel() {
        return gsGlobalInfo;
    }
}
