/*
 * Holds one venue's data: name, contact details, address parts, coordinates, distance, time zone
 * and ids. It can be created empty, as the parcel reader does, or from a JSON object, and it
 * supplies SQLite column names plus a CREATE TABLE statement. Several methods join whichever of
 * name, street, city, postcode and distance are present into comma-separated strings, each in its
 * own order, and return null when none are present. Distances are shown in metres up to 1000 and
 * in kilometres with two decimals above that.
 */
package com.albelix.locationFinder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Location {

    public final static String PARCEL_KEY = "PARCEL_KEY_Location";

    private String name, city, postcode, phone, websiteUrl;

    public static final String TABLE_NAME = "myfitapp_locations";
    public static final String COLUMN_LOCATION_ID = "locationId";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STREET = "street";
    public static final String COLUMN_POSTCODE = "postcode";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_WEBSITE_URL = "websiteUrl";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_LAT = "lat";
    public static final String COLUMN_LNG = "lng";



    /**
     * The table has an autoincrement id key, a unique non-null locationId so a venue is stored
     * once, text columns for the strings and double columns for lat and lng; distance, time zone,
     * module id and the favourite flag have no column.
     */
    public static String createDBQuery(){

        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER primary key autoincrement, "
                + COLUMN_LOCATION_ID + " INTEGER UNIQUE not null, "
                + COLUMN_NAME + " text, "
                + COLUMN_STREET + " text, "
                + COLUMN_POSTCODE + " text, "
                + COLUMN_CITY + " text, "
                + COLUMN_EMAIL + " text, "
                + COLUMN_PHONE + " text, "
                + COLUMN_WEBSITE_URL + " text, "
                + COLUMN_DESCRIPTION + " text, "
                + COLUMN_LAT + " double, "
                + COLUMN_LNG + " double);";
    }

    public final static String LOCATION_FINDER_PARCEL_KEY = "LOCATION_FINDER_PARCEL_KEY";

    private String locId;
    public static final String COLUMN_ID = "id";

    private boolean isFavorite;


    private String street, email, description;

    private String moduleId;

    private Double lat, lng;

    private TimeZone timeZone;

    private int locationId;

    private Double distance;

    public Location(){
    }
    /**
     * The same "id" key fills both locId, as text, and locationId, as an int; for example {"id":
     * 42} gives "42" and 42. optInt gives 0 when the key is missing or not numeric.
     */
    public Location(JSONObject jsonObject) {

        try {
            setLocId(jsonObject.optString(COLUMN_ID));
        }catch (Exception e){
            e.printStackTrace();
        }

        setLocationId(jsonObject.optInt(COLUMN_ID));

        // isNull is true both for a missing key and for JSON null, so either case leaves the field
        // null instead of going through optString.
        if (!jsonObject.isNull(COLUMN_NAME))
            setName(jsonObject.optString(COLUMN_NAME));

        if (!jsonObject.isNull(COLUMN_CITY))
            setCity(jsonObject.optString(COLUMN_CITY));

        if (!jsonObject.isNull(COLUMN_STREET))
            setStreet(jsonObject.optString(COLUMN_STREET));

        if (!jsonObject.isNull(COLUMN_PHONE))
            setPhone(jsonObject.optString(COLUMN_PHONE));

        if (!jsonObject.isNull(COLUMN_EMAIL))
            setEmail(jsonObject.optString(COLUMN_EMAIL));

        if (!jsonObject.isNull(COLUMN_POSTCODE))
            setPostcode(jsonObject.optString(COLUMN_POSTCODE));

        if (!jsonObject.isNull(COLUMN_WEBSITE_URL))
            setWebsiteUrl(jsonObject.optString(COLUMN_WEBSITE_URL));

        // optDouble returns NaN, not null, for a missing key, so lat, lng and distance come out as
        // NaN rather than null; the JSON keys latitude and longitude differ from the lat and lng
        // column names.
        setLat(jsonObject.optDouble("latitude"));

        setLng(jsonObject.optDouble("longitude"));

        setDistance(jsonObject.optDouble("distance"));
        // getString throws JSONException when "timezone" is missing, which leaves timeZone null;
        // an unrecognised ID is still accepted, because TimeZone.getTimeZone falls back to GMT.
        try {
            setTimeZone(TimeZone.getTimeZone(jsonObject.getString("timezone")));
        }catch (JSONException | NullPointerException e){

        }
    }

    public String getLocId() {
        return locId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    /**
     * A null argument is ignored, so once a city is set it cannot be cleared here; setWebsiteUrl
     * behaves the same way.
     */
    public void setCity(String city) {
        if(city!=null)
            this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        if (websiteUrl != null)
            this.websiteUrl = websiteUrl;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The order is distance, city, street; for example distance 1500.0, city "Town" and street
     * "High St" give "1.50 km, Town, High St". A null distance throws NullPointerException when it
     * is unboxed for new Double, and the catch just leaves the distance out.
     */
    public String getFullAddressWithDistance(){
        ArrayList<String> addressStringArray = new ArrayList<String>();
        try {
            addressStringArray.add(convertDistancetoString(new Double(getDistance()).longValue()));
        }catch (NullPointerException e){

        }
        if (getCity() != null) {
            addressStringArray.add(getCity());
        }
        if (getStreet() != null) {
            addressStringArray.add(getStreet());
        }
        if (addressStringArray.size() != 0) {
            return TextUtils.join(", ", addressStringArray);
        } else {
            return null;
        }
    }

    /**
     * The order is name, street, postcode, city.
     */
    public String getFullAddressWithPostCode(){
        ArrayList<String> addressStringArray = new ArrayList<String>();
        if (getName() != null) {
            addressStringArray.add(getName());
        }
        if (getStreet() != null) {
            addressStringArray.add(getStreet());
        }
        try{
            if (getPostcode() != null) {
                addressStringArray.add(getPostcode());
            }
        }catch(NullPointerException e){

        }
        if (getCity() != null) {
            addressStringArray.add(getCity());
        }
        if (addressStringArray.size() != 0) {
            return TextUtils.join(", ", addressStringArray);
        } else {
            return null;
        }
    }

    /**
     * The order is street, city, postcode, with no name.
     */
    public String getFullAddressForCheckInCode(){
        ArrayList<String> addressStringArray = new ArrayList<String>();
        if (getStreet() != null) {
            addressStringArray.add(getStreet());
        }
        if (getCity() != null) {
            addressStringArray.add(getCity());
        }
        try{
            if (getPostcode() != null) {
                addressStringArray.add(getPostcode());
            }
        }catch(NullPointerException e){

        }
        if (addressStringArray.size() != 0) {
            return TextUtils.join(", ", addressStringArray);
        } else {
            return null;
        }
    }

    /**
     * The order is name, street, city, postcode.
     */
    public String getFullAddressForRecentCheckInCode(){
        ArrayList<String> addressStringArray = new ArrayList<String>();
        if (getName() != null) {
            addressStringArray.add(getName());
        }
        if (getStreet() != null) {
            addressStringArray.add(getStreet());
        }
        if (getCity() != null) {
            addressStringArray.add(getCity());
        }
        try{
            if (getPostcode() != null) {
                addressStringArray.add(getPostcode());
            }
        }catch(NullPointerException e){

        }
        if (addressStringArray.size() != 0) {
            return TextUtils.join(", ", addressStringArray);
        } else {
            return null;
        }
    }

    /**
     * Gives city then street, with no distance or postcode.
     */
    public String getAddress(){
        ArrayList<String> addressStringArray = new ArrayList<String>();
        if (getCity() != null) {
            addressStringArray.add(getCity());
        }
        if (getStreet() != null) {
            addressStringArray.add(getStreet());
        }
        if (addressStringArray.size() != 0) {
            return TextUtils.join(", ", addressStringArray);
        } else {
            return null;
        }
    }

    /**
     * There is no catch here, so a null distance throws NullPointerException to the caller. A NaN
     * distance from the JSON constructor turns into 0 through longValue and prints as "0 m".
     */
    public String getPrintableDistance(){
        return convertDistancetoString(new Double(getDistance()).longValue());

    }

    /**
     * Exactly 1000 stays in metres as "1000 m", while 1001 becomes "1.00 km". Fractions are
     * already cut off by the callers' longValue, so 999.9 prints as "999 m".
     */
    public String convertDistancetoString(long meters){
        if (meters > 1000){
            double km = ((double) meters)/1000.0;
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            return String.format("%.2f km",km);
        }else{
            return  meters+" m";
        }
    }
}
