/*
 * Club details that can be passed in an Android Parcel or through Java serialization.
 */
package app.klub;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import java.io.Serializable;

public final class ClubInfo implements Parcelable, Serializable {
    
    public static final long serialVersionUID = -1936721216037731172L;
	public static final String  jclass = "com.myklub.corelibs.json.dto.KlubJSONDTO";
    public static final Creator<ClubInfo> CREATOR = new ParcelCreator(2);
    
    public String city;
    public int id;
    public String klubName;

    public String zip;

    public String street;


    public String country;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        // This field order is the parcel format: id, name, city, zip, street, country. The reader
        // behind CREATOR has to consume the fields in this same order.
        out.writeInt(id);
        out.writeString(klubName);
        out.writeString(city);
        out.writeString(zip);
        out.writeString(street);
        out.writeString(country);

    }
}
