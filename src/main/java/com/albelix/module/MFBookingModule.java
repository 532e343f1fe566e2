/*
 * Holds the settings of a booking module on top of the common Module fields, and fills them from a
 * JSON object. readIO lets the base class read its part first. It then reads each booking key
 * inside its own try block, so a missing or mistyped key leaves that field at its initial value
 * instead of stopping the rest. The nested "filters" object is kept as a JSON string and also
 * supplies the timezone, program and booking type. Filter labels fall back to a built-in set when
 * none are given.
 */
package com.albelix.module;

import com.albelix.login.LoginViewButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MFBookingModule extends Module {

    private String baseUrl;

    private String shareTemplate ="checkout this";

    /**
     * Starts as an empty list rather than null; only the parcel reader can restore a null list.
     */
    public ArrayList<LoginViewButton> buttons= new ArrayList<>();
    private String filters = "";
    private String filterConfigurations = "";
    private String favouriteFilters = "";
    private String apiKey;

    public String layoutType = "";
    public String programId;
    public String timezone;
    public Boolean isShowFavourite = false;
    /**
     * These defaults apply when the JSON omits pastMidnightDays or untilMidnightDays. This
     * untilMidnightDays is separate from Module's field of the same name.
     */
    private int pastMidnightDays = 60;
    private int untilMidnightDays = 730;

    /**
     * The boxed Booleans start as false, but they can hold null, which the setters and the parcel
     * reader pass through.
     */
    public Boolean isShowBasket = false;
    public Boolean isShowUIFilter = false;
    public Boolean isServiceBooking = false;



    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public enum BookingType {
        CLASSES, SERVICES
    }

    /**
     * Defaults to CLASSES; readIO changes it only when the filters object has type "SERVICE".
     */
    public BookingType classType = BookingType.CLASSES;


    public MFBookingModule() {
    }


    public MFBookingModule(Module.ModuleType type) {

        super(type);
    }


    /**
     * super() runs first, then this class's field initializers, then readIO. As a result the
     * parsed values replace the defaults rather than being reset by them.
     */
    public MFBookingModule(JSONObject data) throws JSONException {
        super();
        readIO(data);
    }


    /**
     * Builds the default label set that is used when the source JSON has no filterConfigurations
     * object.
     */
    private static JSONObject getFilterConfig() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("eventTypeLabel", "EventType");
        object.put("subEventTypeLabel", "Sub");
        object.put("trainerLabel", "Trainer");
        object.put("locationLabel", "Loc");
        object.put("subLocationLabel", "SubL");
        object.put("durationLabel", "Durt");
        object.put("statusLabel", "Statu");
        object.put("startTimeLabel", "Start");
        object.put("inclusiveLabel", "inclusiveLabel");

        return object;
    }


    @Override
    public final void readIO(JSONObject srcData) throws JSONException {
        // The base class reads its fields first, and a JSONException from it propagates. Every key
        // read below is optional.
        super.readIO(srcData);
        // With null input only super.readIO runs, so every booking field keeps its default.
        if(srcData != null) {
            try {
                setBaseUrl(srcData.getString("baseUrl"));
            } catch (JSONException e) {
            }
            try {
                setLayoutType(srcData.getString("layoutType"));
            } catch (JSONException e) {
            }
            try {
                // getBoolean accepts a boolean or the strings "true" and "false". Any other value
                // throws, and the error is ignored here.
                setIsShowFavourite(srcData.getBoolean("isShowFavourite"));
            } catch (JSONException e) {
            }
            try {
                setPastMidnightDays(srcData.getInt("pastMidnightDays"));
            } catch (JSONException e) {
            }
            try {
                // The JSON keys differ from the field names: "showBasket" sets isShowBasket and
                // "isUIFilterEnabled" sets isShowUIFilter.
                setIsShowBasket(srcData.getBoolean("showBasket"));
            } catch (JSONException e) {
            }
            try {
                setShowUIFilter(srcData.getBoolean("isUIFilterEnabled"));
            } catch (JSONException e) {
            }
            try {
                setUntilMidnightDays(srcData.getInt("untilMidnightDays"));
            } catch (JSONException e) {
            }
            try {
                JSONObject jsonObject = srcData.getJSONObject("filters");
                // The same serialized filters object is stored both as the active filters and as
                // the favourite filters.
                setFilters(jsonObject.toString());
                setFavouriteFilters(jsonObject.toString());

                try {
                    setTimezone(jsonObject.getString("timezone"));
                } catch (Exception e) {
                }
                try {
                    setProgramId(jsonObject.getString("program"));
                } catch (Exception e) {
                }
                try {
                    // Only the exact string "SERVICE" selects SERVICES, which also sets
                    // isServiceBooking. Any other type, for example "service" in lower case,
                    // selects CLASSES and leaves isServiceBooking unchanged. A missing type keeps
                    // the current classType.
                    classType = jsonObject.getString("type").equals("SERVICE") ? BookingType.SERVICES : BookingType.CLASSES;
                    if (classType == BookingType.SERVICES) isServiceBooking = true;
                } catch (Exception e) {
                }
            } catch (JSONException | NullPointerException ignored) {
            }
            try {
                setFilterConfigurations(srcData.getJSONObject("filterConfigurations").toString());
            } catch (JSONException e) {
                // no configuration supplied: use the default filter labels
                setFilterConfigurations(getFilterConfig().toString());
            } catch (NullPointerException ignore) {}

        }


    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    /**
     * Overrides Module's accessor to use this class's own layoutType field. Module's field of the
     * same name is not touched here.
     */
    @Override
    public String getLayoutType() {
        return layoutType;
    }

    @Override
    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Returns this class's filters field, which shadows Module's field of the same name.
     */
    @Override
    public String getFilters() {
        return filters;
    }

    @Override
    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getFilterConfigurations() {
        return filterConfigurations;
    }

    public void setFilterConfigurations(String filterConfigurations) {
        this.filterConfigurations = filterConfigurations;
    }

    public Boolean getIsShowFavourite() {
        return isShowFavourite;
    }

    public void setIsShowFavourite(Boolean showFavourite) {
        isShowFavourite = showFavourite;
    }
    public String getFavouriteFilters() {
        return favouriteFilters;
    }

    public void setFavouriteFilters(String favouriteFilters) {
        this.favouriteFilters = favouriteFilters;
    }
    public int getPastMidnightDays() {
        return pastMidnightDays;
    }

    public void setPastMidnightDays(int pastMidnightDays) {
        this.pastMidnightDays = pastMidnightDays;
    }
    /**
     * Returns this class's untilMidnightDays rather than Module's value.
     */
    @Override
    public int getUntilMidnightDays() {
        return untilMidnightDays;
    }

    public void setUntilMidnightDays(int untilMidnightDays) {
        this.untilMidnightDays = untilMidnightDays;
    }

    public Boolean getIsShowBasket() {
        return isShowBasket;
    }

    public void setIsShowBasket(Boolean showBasket) {
        isShowBasket = showBasket;
    }

    public Boolean getShowUIFilter() {
        return isShowUIFilter;
    }

    public void setShowUIFilter(Boolean showUIFilter) {
        isShowUIFilter = showUIFilter;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
