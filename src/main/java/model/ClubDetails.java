/*
 * Parcelable and Serializable holder for a club's id, name and address. Its fields are written to
 * a Parcel in a fixed order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.io.Serializable;

public final class ClubDetails implements Parcelable, Serializable {

    public static final String jclass = "com.myklub.corelibs.json.dto.KlubJSONDTO";
    /**
     * Whatever reads these objects back has to follow the order that writeToParcel uses.
     */
    public static final Parcelable.Creator<ClubDetails> CREATOR = new ParcelCreator(20);

    public int id;
    public String zip;
    public String street;

    public String klubName;
    public String city;
    public String country;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.klubName);
        parcel.writeString(this.city);
        parcel.writeString(this.zip);
        parcel.writeString(this.street);
        parcel.writeString(this.country);
    }
}
