/*
 * Parceler wrapper that writes an AddOnOption into an Android Parcel and rebuilds it, tracking
 * instances in an IdentityCollection so that one object reached twice is written once and read
 * back as the same instance. write and read must handle the same fields in the same order:
 * selectedCount, cost, max, name, id, tempSelectedCount. Each boxed number is preceded by a flag
 * int, -1 for null or 1 followed by the value.
 */
package com.albelix.gsClass.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AddOnOption$$Parcelable implements Parcelable, ParcelWrapper {

    /**
     * Each createFromParcel starts with a fresh IdentityCollection, so shared references are
     * resolved only within one parcel read.
     */
    public static final Parcelable.Creator<AddOnOption$$Parcelable> CREATOR = new Parcelable.Creator<AddOnOption$$Parcelable>() {
        public AddOnOption$$Parcelable createFromParcel(Parcel parcel) {
            return new AddOnOption$$Parcelable(AddOnOption$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AddOnOption$$Parcelable[] newArray(int i) {
            return new AddOnOption$$Parcelable[i];
        }
    };
    private AddOnOption addOnOption$$2;

    public int describeContents() {
        return 0;
    }

    public AddOnOption$$Parcelable(AddOnOption addOnOption) {
        this.addOnOption$$2 = addOnOption;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means de-duplication spans only this single write.
        write(this.addOnOption$$2, parcel, flags, new IdentityCollection());
    }

    public static void write(AddOnOption addOnOption, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written. An instance already seen is written
        // only as its key, which read resolves from its own collection.
        int identity = identityCollection.getKey(addOnOption);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(addOnOption));
        if (addOnOption.getSelectedCount() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(addOnOption.getSelectedCount().intValue());
        }
        if (addOnOption.getCost() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(addOnOption.getCost().floatValue());
        }
        if (addOnOption.getMax() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(addOnOption.getMax().intValue());
        }
        parcel.writeString(addOnOption.getName());
        parcel.writeString(addOnOption.getId());
        if (addOnOption.getTempSelectedCount() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(addOnOption.getTempSelectedCount().intValue());
        }
    }

    public static AddOnOption read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (AddOnOption) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // A slot is reserved before any field is read. An identity that is still reserved when met
        // in the check above triggers the instance-loop exception.
        int reservation = identityCollection.reserve();
        AddOnOption addOnOption = new AddOnOption();
        identityCollection.put(reservation, addOnOption);
        // The first readInt consumes the null flag and the second the value, evaluated left to
        // right. For a selectedCount of 3 the parcel holds 1 then 3; a null leaves only -1, and no
        // value is read.
        addOnOption.setSelectedCount(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        addOnOption.setCost(parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        addOnOption.setMax(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        addOnOption.setName(parcel.readString());
        addOnOption.setId(parcel.readString());
        addOnOption.setTempSelectedCount(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        // Registering under the identity read from the parcel lets later references to that key
        // return this instance.
        identityCollection.put(identity, addOnOption);
        return addOnOption;
    }

    @Override
    public AddOnOption getParcel() {
        return this.addOnOption$$2;
    }
}
