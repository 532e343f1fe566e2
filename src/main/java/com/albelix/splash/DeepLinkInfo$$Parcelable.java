/*
 * Lets a DeepLinkInfo travel inside an Android Parcel by writing and reading its fields in one
 * fixed order. The static write gives each instance an id in a shared IdentityCollection, so an
 * instance met again is stored as that id alone. The static read reverses this and reserves an id
 * before it fills in the fields, so a reference back to an instance still being built is caught.
 * Private fields are reached by name through InjectionUtil, while the public clearTop and
 * isLicenceCheck are accessed directly. CREATOR hands creation to ParcelCreatorDispatcher.
 */
package com.albelix.splash;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class DeepLinkInfo$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.splash.DeepLinkInfo> {
    private DeepLinkInfo info;

    public DeepLinkInfo$$Parcelable(DeepLinkInfo info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(this.info, parcel, i, new IdentityCollection());
    }

    /**
     * Field order here must match read exactly, because a Parcel holds no field names, only the
     * sequence of values.
     */
    public static void write(DeepLinkInfo info, Parcel parcel, int i, IdentityCollection c) {
        int index = c.getKey(info);
        // An instance already in the collection is written as its id only, and read returns the
        // copy it built earlier under that id.
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            parcel.writeInt(c.put(info));
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "deepLinkUrl"));
            // clearTop is a boxed Boolean, so a leading -1 marks null, and 1 is followed by the
            // value; for example, false becomes the ints 1 then 0.
            if (info.clearTop == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((info.clearTop).booleanValue() ? 1 : 0);
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "referenceJSON"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "webUrl"));
            parcel.writeInt(info.isLicenceCheck ? 1 : 0);
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "eligibility"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "appUrl"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "params"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, DeepLinkInfo.class, info, "referenceUrl"));
        }
    }

    @Override
    public DeepLinkInfo getParcel() {
        return this.info;
    }

    public static final Parcelable.Creator<DeepLinkInfo$$Parcelable> CREATOR = new ParcelCreatorDispatcher(20);

    /**
     * Mirrors write: it reads the id, returns an instance already built, or else builds a new one
     * field by field in the same order.
     */
    public static DeepLinkInfo read(Parcel parcel, IdentityCollection c) {
        int readId = parcel.readInt();
        if (c.containsKey(readId)) {
            // An id that is reserved but not yet filled means the data leads back to an object
            // still under construction, so reading stops with an exception.
            if (c.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeepLinkInfo) c.get(readId);
        }
        // The slot is reserved and the empty object stored before any field is read, so nested
        // references to it resolve to this same instance.
        int reservation = c.reserve();
        DeepLinkInfo result = new DeepLinkInfo();
        c.put(reservation, result);
        InjectionUtil.setField(DeepLinkInfo.class, result, "deepLinkUrl", parcel.readString());
        // The second readInt runs only when the marker is not negative, matching the one or two
        // ints written for clearTop.
        result.clearTop = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        InjectionUtil.setField(DeepLinkInfo.class, result, "referenceJSON", parcel.readString());
        InjectionUtil.setField(DeepLinkInfo.class, result, "webUrl", parcel.readString());
        result.isLicenceCheck = parcel.readInt() == 1;
        InjectionUtil.setField(DeepLinkInfo.class, result, "eligibility", parcel.readString());
        InjectionUtil.setField(DeepLinkInfo.class, result, "appUrl", parcel.readString());
        InjectionUtil.setField(DeepLinkInfo.class, result, "params", parcel.readString());
        InjectionUtil.setField(DeepLinkInfo.class, result, "referenceUrl", parcel.readString());
        c.put(readId, result);
        return result;
    }
}
