/*
 * Holds eight strings: a button and template for Facebook, and a button, subject and template each
 * for guest and member email. An object is built either from a JSON object or from a Parcel, and
 * writeToParcel writes the fields in the same order the Parcel constructor reads them. Only the
 * three button fields treat the text "null" specially.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainerSchedule implements Parcelable {
    public static final Parcelable.Creator<TrainerSchedule> CREATOR = new ParcelCreator(23);



    public final String facebookButton;
    public final String facebookTemplate;
    public final String guestEmailButton;
    public final String guestEmailSubject;
    public final String guestEmailTemplate;
    public final String memberEmailButton;
    public final String memberEmailSubject;
    public final String memberEmailTemplate;


    /**
     * getString throws JSONException if any of the eight keys is missing, so construction fails as
     * a whole.
     */
    public TrainerSchedule(JSONObject jSONObject) throws JSONException {
        String logo = jSONObject.getString("facebookButton");
        // A button value that is exactly the text "null" is stored as Java null, which writeString
        // and readString carry through as null.
        if( logo.equals("null") ) {
            logo = null;
        }
        this.facebookButton = logo;
        // Subjects and templates are not checked, so the text "null" stays a four-letter string in
        // these fields.
        this.facebookTemplate = jSONObject.getString("facebookTemplate");
        String logo2 = jSONObject.getString("guestEmailButton");
        if( logo2.equals("null") ) {
            logo2 = null;
        }
        this.guestEmailButton = logo2;
        this.guestEmailSubject = jSONObject.getString("guestEmailSubject");
        this.guestEmailTemplate = jSONObject.getString("guestEmailTemplate");
        String logo3 = jSONObject.getString("memberEmailButton");
        if( logo3.equals("null") ) {
            logo3 = null;
        }
        this.memberEmailButton = logo3;
        this.memberEmailSubject = jSONObject.getString("memberEmailSubject");
        this.memberEmailTemplate = jSONObject.getString("memberEmailTemplate");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.facebookButton);
        parcel.writeString(this.facebookTemplate);
        parcel.writeString(this.guestEmailButton);
        parcel.writeString(this.guestEmailSubject);
        parcel.writeString(this.guestEmailTemplate);
        parcel.writeString(this.memberEmailButton);
        parcel.writeString(this.memberEmailSubject);
        parcel.writeString(this.memberEmailTemplate);
    }

    /**
     * The field order here must match writeToParcel, or values would land in the wrong fields.
     */
    public TrainerSchedule(Parcel parcel) {
        this.facebookButton         = parcel.readString();
        this.facebookTemplate       = parcel.readString();
        this.guestEmailButton       = parcel.readString();
        this.guestEmailSubject      = parcel.readString();
        this.guestEmailTemplate     = parcel.readString();
        this.memberEmailButton      = parcel.readString();
        this.memberEmailSubject     = parcel.readString();
        this.memberEmailTemplate    = parcel.readString();
    }
}
