/*
 * Holds the gym server's login and feature settings: field labels, keyboard input types for the
 * user and password fields, and flags for self registration, cashless, loyalty and linked member
 * bookings. It is filled from a JSON object by readIO, and GSGlobalInfo$$Parcelable reads and
 * writes these same fields by name. Separate static getters fetch GSGo connection values from
 * shared preferences that are opened once and then cached.
 */
package com.albelix.myfitapplib.model.gs;

import android.content.SharedPreferences;
import android.text.InputType;

import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

public class GSGlobalInfo {

    public static final String PARCEL_KEY = "GSGlobalInfo.PARCEL_KEY";
    public static final String SHARED_PREFERENCE_KEY = "com.myfitapp.config";
    /**
     * Lazily set by getSharedPreferance and kept for the life of the process.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Builds from JSON via readIO. Keys that are missing or of the wrong type leave their field at
     * its Java default.
     */
    public GSGlobalInfo(JSONObject obj)
    {
        this.readIO(obj);
    }

    public GSGlobalInfo(){

    }

    private boolean allowsSelfRegistration;
    private boolean cashlessEnabled;
    private boolean loyaltyEnabled;

    public String authUserLabel;
    public String authPassLabel;
    public int authUserKbType;
    public int authPassKbType;

    private boolean linkedMemberBookingsEnabled;

    public String getAuthUserLabel() {
        return this.authUserLabel;
    }
    public String getAuthPassLabel() {
        return this.authPassLabel;
    }

    public int getAuthUserKbType() {
        return authUserKbType;
    }

    public int getAuthPassKbType() {
        return authPassKbType;
    }

    /**
     * Maps "num" to a number class, "alpha" to text, and "email" to the email address variation;
     * any other string also gives text. A null key throws NullPointerException.
     */
    public int getInputTypeFotKey(String key){

        if(key.equals("num")) {
            return InputType.TYPE_CLASS_NUMBER;
        } else if(key.equals("alpha")) {
            return InputType.TYPE_CLASS_TEXT;
        } else if(key.equals("email")) {
            return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Each key is read in its own try, so one bad key does not stop the others.
     */
    public final void readIO(JSONObject o)
    {

        try{
            // The JSON holds a keyword such as "num", which is stored already converted to an
            // InputType constant.
            this.authUserKbType = getInputTypeFotKey(o.getString("authUserKbType"));

        }catch (JSONException e){}

        try{
            this.authPassKbType = getInputTypeFotKey(o.getString("authPassKbType"));
        }catch (JSONException e){}


        try{
            this.authUserLabel= o.getString("authUserLabel");
        }catch(JSONException e){}

        try{
            this.authPassLabel= o.getString("authPassLabel");
        }catch(JSONException e){}

        try{
            this.setAllowsSelfRegistration(o.getBoolean("allowsSelfRegistration"));
        }catch(JSONException e){}

        try{
            this.setCashlessEnabled(o.getBoolean("cashlessEnabled"));
        }catch(JSONException e){}
        try{
            // Only these last two keys print a stack trace when absent; the earlier ones fail
            // silently.
            this.setLoyaltyEnabled(o.getBoolean("loyaltyEnabled"));
        }catch(JSONException e){
            e.printStackTrace();
        }
        try{
            this.setLinkedMemberBookingsEnabled(o.getBoolean("linkedMemberBookingsEnabled"));
        }catch(JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Each GSGo getter looks up one fixed key in the shared configuration preferences.
     */
    public static String getGSGoBaseUrl() {
        return getGSGoValue("GSGoBaseUrlKey");
    }

    public static String getGSGoServerClientId() {
        return getGSGoValue("GSGoServerClientIdKey");
    }

    public static String getGSGoServerClientSecret() {
        return getGSGoValue("GSGoServerClientSecretKey");
    }

    public static String getGSGoAppClientId() {
        return getGSGoValue("GSGoAppClientIdKey");
    }

    public static String getGSGoAppClientSecret() {
        return getGSGoValue("GSGoAppClientSecretKey");
    }

    public boolean isAllowsSelfRegistration() {
        return allowsSelfRegistration;
    }

    public boolean isCashlessEnabled() {
        return cashlessEnabled;
    }

    public void setAllowsSelfRegistration(boolean allowsSelfRegistration) {
        this.allowsSelfRegistration = allowsSelfRegistration;
    }

    public void setAuthUserLabel(String authUserLabel) {
        this.authUserLabel = authUserLabel;
    }

    public void setAuthPassLabel(String authPassLabel) {
        this.authPassLabel = authPassLabel;
    }

    public void setAuthUserKbType(int authUserKbType) {
        this.authUserKbType = authUserKbType;
    }

    public void setAuthPassKbType(int authPassKbType) {
        this.authPassKbType = authPassKbType;
    }

    public void setCashlessEnabled(boolean cashlessEnabled) {
        this.cashlessEnabled = cashlessEnabled;
    }

    public boolean isLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    public void setLoyaltyEnabled(boolean loyaltyEnabled) {
        this.loyaltyEnabled = loyaltyEnabled;
    }

    /**
     * Returns null when the key has never been stored.
     */
    private static String getGSGoValue(String key) {
        SharedPreferences sharedPreferences = getSharedPreferance();
        return sharedPreferences.getString(key, null);
    }

    /**
     * App.instance must be initialised before the first call. Mode 0 opens the file as private to
     * the app.
     */
    private static SharedPreferences getSharedPreferance() {
        if (sharedPreferences == null) {
            sharedPreferences = App.instance.getSharedPreferences(SHARED_PREFERENCE_KEY, 0);
        }
        return sharedPreferences;
    }

    public boolean isLinkedMemberBookingsEnabled() {
        return linkedMemberBookingsEnabled;
    }

    public void setLinkedMemberBookingsEnabled(boolean linkedMemberBookingsEnabled) {
        this.linkedMemberBookingsEnabled = linkedMemberBookingsEnabled;
    }
}
