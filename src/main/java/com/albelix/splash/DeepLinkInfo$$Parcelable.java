package com.albelix.splash;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.module.ParcelCreatorDispatcher;

import app.parcel2.ParcelContext;
import app.parcel2.ParcelWrapper;

import reflection.FieldAccess;

/**
 * Field order in write must match read exactly, because the parcel carries no field names.
 */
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
        write(this.info, parcel, i, new ParcelContext());
    }

    public static void write(DeepLinkInfo info, Parcel parcel, int i, ParcelContext c) {
        // An instance already written in this context is written only as its index. Shared
        // references therefore come back as one object, and cycles do not recurse.
        int index = c.indexOf(info);
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            parcel.writeInt(c.add(info));
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "deepLinkUrl"));
            // The boxed clearTop is written as -1 for null. Otherwise it is written as 1 followed
            // by 0 or 1.
            if (info.clearTop == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((info.clearTop).booleanValue() ? 1 : 0);
            }
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "referenceJSON"));
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "webUrl"));
            parcel.writeInt(info.isLicenceCheck ? 1 : 0);
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "eligibility"));
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "appUrl"));
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "params"));
            parcel.writeString((String) FieldAccess.get(info, DeepLinkInfo.class, "referenceUrl"));
        }
    }

    @Override
    public DeepLinkInfo getParcel() {
        return this.info;
    }

    public static final Parcelable.Creator<DeepLinkInfo$$Parcelable> CREATOR = new ParcelCreatorDispatcher(20);

    public static DeepLinkInfo read(Parcel parcel, ParcelContext c) {
        // A known id returns the instance read earlier. A placeholder at that id means the object
        // is still being built, so the read stops.
        int readId = parcel.readInt();
        if (c.hasIndex(readId)) {
            if (c.isPlaceholder(readId)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeepLinkInfo) c.entries.get(readId);
        }
        // The slot is reserved before any field is read, so nested references to this object find
        // it rather than start a new read.
        int reservation = c.add(ParcelContext.placeholder);
        DeepLinkInfo result = new DeepLinkInfo();
        c.set(reservation, result);
        FieldAccess.set(DeepLinkInfo.class, result, "deepLinkUrl", parcel.readString());
        // A negative first int means null, and no second int follows it.
        result.clearTop = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        FieldAccess.set(DeepLinkInfo.class, result, "referenceJSON", parcel.readString());
        FieldAccess.set(DeepLinkInfo.class, result, "webUrl", parcel.readString());
        result.isLicenceCheck = parcel.readInt() == 1;
        FieldAccess.set(DeepLinkInfo.class, result, "eligibility", parcel.readString());
        FieldAccess.set(DeepLinkInfo.class, result, "appUrl", parcel.readString());
        FieldAccess.set(DeepLinkInfo.class, result, "params", parcel.readString());
        FieldAccess.set(DeepLinkInfo.class, result, "referenceUrl", parcel.readString());
        c.set(readId, result);
        return result;
    }
}
