/*
 * Module subtype that adds string settings for a native app (package name, target and store URLs,
 * friendly name, SSO settings id) plus a map of extra SSO parameters. readIO fills the string
 * settings from JSON after the base Module fields, and the JSON constructor runs it right after
 * super(). readIO never touches the extra parameters; they are filled through addExtraParams or
 * setSsoExtraParams.
 */
package com.albelix.module;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAppModule extends Module {


    private String ssoSettingsId;

    private String androidPackageName;

    private String playStoreUrl;

    /**
     * Package-private and created empty, so it is non-null after construction unless a parcel read
     * replaces it; the parcel wrapper in this package assigns it directly.
     */
    HashMap<String, String> ssoExtraParams = new HashMap<>();

    private String friendlyName;

    public String androidTargetUrl;

    //constructor needed for Parcel
    public NativeAppModule() {

        super();
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public void addExtraParams(String key, String value) {

        ssoExtraParams.put(key, value);
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getAndroidTargetUrl() {
        return androidTargetUrl;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes show up in this module and in
     * later parcels.
     */
    public HashMap<String, String> getSsoExtraParams() {
        return ssoExtraParams;
    }

    public String getSsoSettingsId() {
        return ssoSettingsId;
    }

    /**
     * Each key has its own try, so a missing or mistyped key is skipped without stopping the rest.
     * A null jsonObject still reaches super.readIO but sets none of these fields.
     */
    @Override
    public final void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);
        if (jsonObject != null) {
            try {
                this.setAndroidPackageName(jsonObject.getString("androidPackageName"));
            } catch (JSONException e) {
            }
            try {
                this.setAndroidTargetUrl(jsonObject.getString("androidTargetUrl"));
            } catch (JSONException e) {
            }

            try {
                this.setPlayStoreUrl(jsonObject.getString("playStoreUrl"));
            } catch (JSONException e) {

            }
            try {
                this.setFriendlyName(jsonObject.getString("friendlyName"));
            } catch (JSONException e) {

            }

            try {
                // jwtSettingsId is read as a number and kept as its decimal text, so 17 becomes
                // "17"; if the key is missing or not numeric, the old value stays.
                this.setSsoSettingsId(Integer.toString(jsonObject.getInt("jwtSettingsId")));
            } catch (JSONException | NumberFormatException e) {

            }

        }
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public void setAndroidTargetUrl(String androidTargetUrl) {
        this.androidTargetUrl = androidTargetUrl;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    /**
     * Merges into the existing map without clearing it; a key whose getString call fails is
     * skipped.
     */
    public void setSsoExtraParams(JSONObject jsonObject) {
        if (jsonObject != null) {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    String value = (String) jsonObject.getString(key);
                    ssoExtraParams.put(key, value);
                } catch (JSONException e) {

                }
            }
        }
    }

    public void setSsoSettingsId(String ssoSettingsId) {
        this.ssoSettingsId = ssoSettingsId;
    }

    //constructor that calls super constructor with a type
    public NativeAppModule(ModuleType typeId) {
        super(typeId);
    }

    //builds the module from its JSON settings
    public NativeAppModule(JSONObject jsonObject) throws JSONException {
        super();

        readIO(jsonObject);

    }
}
