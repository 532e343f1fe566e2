/*
 * Module subtype that adds a base URL, an API key, two filter JSON strings, a login button list
 * and a login title. readIO first lets Module parse its shared fields and then pulls the subtype
 * fields from the same JSON object.
 */
package com.albelix.module;

import com.albelix.login.LoginViewButton;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BLModule extends Module {

    /**
     * Sets no type itself; callers that need one use the ModuleType constructor.
     */
    public BLModule()
    {

    }

    /**
     * Passes the type on to Module's constructor.
     */
    public BLModule(ModuleType type) {super(type);}
    private String baseUrl;
    private String apiKey;
    /**
     * Declared separately from Module's own filters field; the overridden getter and setter below
     * route all access here.
     */
    private String filters = "";
    private String favouriteFilters = "";
    /**
     * Public and starts empty; readIO never fills it, so buttons come only from direct assignment
     * or a parcel.
     */
    public ArrayList<LoginViewButton> buttons = new ArrayList<>();

    private String loginViewTitle = null;

    public BLModule(JSONObject json) throws JSONException {
        readIO(json);
    }

    @Override
    public final void readIO(JSONObject json) throws JSONException {
        super.readIO(json);
        if (json != null) {
            try { setBaseUrl( json.getString("baseUrl")); } catch (JSONException e) {}
            // The JSON key is blApiKey, and its value passes through AppUtils.decodeString before
            // it is stored.
            try { setApiKey( AppUtils.decodeString(json.getString("blApiKey")) ); } catch (JSONException e) {}
            // The filters object is stored as its serialized text. Both JSONException and
            // NullPointerException are swallowed, so filters keeps "" when the key is absent.
            try { setFilters( json.getJSONObject("filters").toString()); } catch (JSONException | NullPointerException e) {}
            // The favouriteTemplate key fills favouriteFilters, again as the object's serialized
            // text.
            try { setFavouriteFilters( json.getJSONObject("favouriteTemplate").toString()); } catch (JSONException | NullPointerException e) {}

        }
    }

    @Override
    public String getFilters() {
        return this.filters;
    }

    @Override
    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getFavouriteFilters() {
        return this.favouriteFilters;
    }

    public void setFavouriteFilters(String favouriteFilters) {
        this.favouriteFilters = favouriteFilters;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

}
