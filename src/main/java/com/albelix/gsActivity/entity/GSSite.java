/*
 * Holds a site's id, name, timezone and sort order, built either from JSON or from a Parcel.
 * parseJson fills id, name and timezone. The Parcel path round-trips all four: NamedItem's part
 * first, then two serialized values.
 */
package com.albelix.gsActivity.entity;

import android.os.Parcel;

import java.util.TimeZone;

import org.json.JSONObject;

public class GSSite extends NamedItem {
    public TimeZone timezone;
    /**
     * parseJson never sets it, so a site built from JSON parcels it as null.
     */
    public Integer sortOrder;
    public GSSite(){

    }

    public GSSite(JSONObject site){
        parseJson(site);
    }

    /**
     * optString gives empty strings for missing keys; an unknown or empty timezone id gives GMT
     * from TimeZone.getTimeZone rather than null.
     */
    public final void parseJson(JSONObject site) {
        this.id=site.optString("id");
        this.name=site.optString("n");
        try{
            this.timezone = TimeZone.getTimeZone( site.optString("timezone") );
        }catch(Exception e){
        }
    }

    public static final Creator CREATOR = new Creator() {
        public GSSite createFromParcel(Parcel source) {
            return new GSSite(source);
        }

        public GSSite[] newArray(int size) {
            return new GSSite[size];
        }
    };

    /**
     * Subclass fields are written after the NamedItem fields, and the Parcel constructor reads
     * them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.timezone);
        // writeSerializable accepts null, so an unset sortOrder comes back from the Parcel as
        // null.
        dest.writeSerializable(this.sortOrder);
    }

    public GSSite(Parcel in) {
        super(in);
        // A failed read leaves timezone and sortOrder null instead of throwing.
        try{
            this.timezone = (TimeZone) in.readSerializable();
            this.sortOrder = (Integer) in.readSerializable();
        }catch(Exception e){
            e.getMessage();
        }

    }
}
