/*
 * Holds a module's session settings on top of the Module base class: an endpoint and key, tabs, a
 * day window before and after now, activity and site filter lists, and several display flags.
 * readIO fills these from a JSON object after Module has read its own keys. Each key is parsed in
 * its own try block, so one malformed value does not stop the rest. Getters return the stored
 * fields directly, including the live lists, and SessionModule$$Parcelable copies every field into
 * a Parcel in a fixed order.
 */
package com.albelix.module;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionModule extends  Module {
    String tabdefault;
    String baseUrl;
    String currency = "GBP";
    String apiKey;
    String scopeType;
    /**
     * Starts true and changes only when readIO finds refreshOnAppForeground with a readable
     * boolean.
     */
    boolean shouldRefreshOnAppForeground = true;
    String bannerImageUrl;
    // Boolean so that a null value is supported
    Boolean isShowBasket = false;
    public Boolean isMultiBookingsEnabled = false;
    /**
     * Defaults are a 60-day look-back and a 730-day (365 * 2) look-ahead. They stay unless readIO
     * finds pastMidnightDays, or untilMidnightDays or filters.untilMidnightInDays.
     */
    int pastMidnightDays = 60;
    int untilMidnightDays = 365 * 2;
    String programId;

    /**
     * The lists stay null until readIO finds the matching array. The getters return these same
     * list objects, so callers must handle null, and any change they make is seen by the module.
     */
    ArrayList<String> activityList;
    ArrayList<String> tabs;
    ArrayList<String> blackList;
    ArrayList<String> siteDefaultFilter;
    ArrayList<String> typeFilters;
    ArrayList<String> siteFilters;

    /**
     * Copies a JSON array into a new list and drops entries for which optString yields null. An
     * empty array gives an empty list, never null.
     */
    private static ArrayList<String> jsonArrayToList(JSONArray arr) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            String s = arr.optString(i, null);
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Returns null when the object is null, when the key is missing or JSON null, or when
     * getBoolean fails. That lets callers tell "no usable value" apart from false.
     */
    private static Boolean safeBool(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return null;
        }
        try {
            return obj.getBoolean(key);
        } catch (Exception e) {
            return null;
        }
    }

    public List<String> getActivityList() {
        return activityList;
    }


    public String getApiKey() {
        return apiKey;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<String> getBlackList() {
        return blackList;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefaultTab() {
        return tabdefault;
    }

    public Boolean getIsShowBasket() {
        return isShowBasket;
    }

    public int getPastMidnightDays() {
        return pastMidnightDays;
    }

    public String getProgramId() {
        return programId;
    }

    public String getScopeType() {
        return scopeType;
    }

    public boolean getShouldRefreshOnAppForeground() {
        return shouldRefreshOnAppForeground;
    }

    public List<String> getSiteDefaultFilter() {
        return siteDefaultFilter;
    }

    public List<String> getSiteFilters() {
        return siteFilters;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public List<String> getTypeFilters() {
        return typeFilters;
    }

    /**
     * The template the sessions are shown with: the module's layout type.
     */
    public String getSessionTemplate() {
        return getLayoutType();
    }

    /**
     * Returns the field declared in this class, which setUntilMidnightDays and readIO update. The
     * parcel code carries Module's own untilMidnightDays separately.
     */
    @Override
    public int getUntilMidnightDays() {
        return untilMidnightDays;
    }

    public Boolean isMultiBookingsEnabled() {
        return isMultiBookingsEnabled;
    }

    @Override
    public final void readIO(JSONObject node) throws JSONException {
        // Module's keys are read first, and the null check comes after, so the base class also
        // receives a null node.
        super.readIO(node);
        if (node == null) {
            return;
        }

        try {
            // Only a JSON array replaces tabs; a missing or non-array value leaves the previous
            // list in place.
            JSONArray tabsArr = node.optJSONArray("tabs");
            if (tabsArr != null) {
                tabs = jsonArrayToList(tabsArr);
            }

        } catch (Exception r) {

        }

        try {
            // optString with a null fallback stores null when the key is absent, so a readIO
            // without tabdefault clears it. baseUrl, apiKey and bannerImageUrl behave the same
            // way.
            tabdefault = node.optString("tabdefault", null);
        } catch (Exception r) {

        }


        try {
            if (!node.isNull("hidePriceIfZero")) {
                setHidePriceIfZero(node.getBoolean("hidePriceIfZero"));
            }
        } catch (Exception r) {

        }

        try {
            // The JSON key is showDensityActivity, with the words in a different order from the
            // showActivityDensity setter.
            if (!node.isNull("showDensityActivity")) {
                setShowActivityDensity(node.getBoolean("showDensityActivity"));
            }
        } catch (Exception r) {

        }


        try {
            baseUrl = node.optString("baseUrl", null);
        } catch (Exception r) {

        }

        try {
            apiKey = node.optString("apiKey", null);
        } catch (Exception r) {

        }

        try {
            // The JSON key is the plural showWaitListDetails, and it feeds setShowWaitListDetail.
            if (!node.isNull("showWaitListDetails")) {
                setShowWaitListDetail(node.getBoolean("showWaitListDetails"));
            }
        } catch (Exception r) {

        }

        try {
            String layoutType = node.optString("layoutType", null);
            // An absent or empty layoutType keeps the current one instead of clearing it.
            if (layoutType != null && layoutType.length() > 0) {
                setLayoutType(layoutType);
            }
        } catch (Exception r) {

        }

        try {
            if (!node.isNull("refreshOnAppForeground")) {
                shouldRefreshOnAppForeground = node.getBoolean("refreshOnAppForeground");
            }
        } catch (Exception r) {

        }

        try {
            // There is no isNull check here: a missing or null showBasket makes getBoolean throw,
            // the catch swallows it, and isShowBasket keeps its previous value, false by default.
            setIsShowBasket(node.getBoolean("showBasket"));
        } catch (Exception r) {

        }

        try {
            // The JSON key here is isMultiBookingEnabled, singular "Booking", unlike the field
            // name.
            if (!node.isNull("isMultiBookingEnabled")) {
                setMultiBookingsEnabled(node.getBoolean("isMultiBookingEnabled"));
            }
        } catch (Exception r) {

        }

        try {
            // Sets the inherited timezone field only when the value is non-blank, so a missing
            // timeZone keeps the current one.
            String tz = node.optString("timeZone", null);
            if (tz != null && tz.length() > 0) {
                timezone = tz;
            }
        } catch (Exception r) {

        }


        try {
            // filters must be a JSON object. Its raw text is stored through setFilters before the
            // nested keys are read, so the text is kept even if a later nested read throws and the
            // outer catch skips the rest of the block.
            if (!node.isNull("filters")) {
                JSONObject json = node.getJSONObject("filters");
                setFilters(json.toString());
                if (!json.isNull("showSite")) {
                    // safeBool turns an unreadable value into null, which is skipped, so showSite
                    // keeps its previous value.
                    Boolean b = safeBool(json, "showSite");
                    if (b != null) {
                        showSite = b;
                    }
                }

                if (!json.isNull("showLocation")) {
                    Boolean b = safeBool(json, "showLocation");
                    if (b != null) {
                        showLocation = b;
                    }
                }

                try {
                    String program = json.optString("program", null);
                    if (program != null && program.length() > 0) {
                        setProgramId(program);
                    }
                } catch (Exception r) {

                }

                // untilMidnightInDays inside filters is applied here, but a top-level
                // untilMidnightDays read further down overrides it. Example:
                // filters.untilMidnightInDays 30 together with untilMidnightDays 90 leaves 90.
                if (!json.isNull("untilMidnightInDays")) {
                    setUntilMidnightDays(json.getInt("untilMidnightInDays"));
                }
            }
        } catch (Exception r) {

        }


        try {
            // If the key is absent or null, the 60-day default or the previous value stays.
            if (!node.isNull("pastMidnightDays")) {
                setPastMidnightDays(node.getInt("pastMidnightDays"));
            }
        } catch (Exception r) {

        }

        try {
            if (!node.isNull("untilMidnightDays")) {
                setUntilMidnightDays(node.getInt("untilMidnightDays"));
            }
        } catch (Exception r) {

        }


        try {
            // When activityScope exists, scopeType is always overwritten, with null if that key is
            // missing. Each filter list changes only if its own array is present, and the JSON key
            // activityBlacklist fills blackList.
            if (!node.isNull("activityScope")) {
                JSONObject activityScope = node.getJSONObject("activityScope");
                scopeType = activityScope.optString("scopeType", null);
                JSONArray siteFilterArr = activityScope.optJSONArray("siteFilter");
                if (siteFilterArr != null) {
                    siteFilters = jsonArrayToList(siteFilterArr);
                }
                JSONArray typeFilterArr = activityScope.optJSONArray("typeFilter");
                if (typeFilterArr != null) {
                    typeFilters = jsonArrayToList(typeFilterArr);
                }
                JSONArray siteDefaultFilterArr = activityScope.optJSONArray("siteDefaultFilter");
                if (siteDefaultFilterArr != null) {
                    siteDefaultFilter = jsonArrayToList(siteDefaultFilterArr);
                }
                JSONArray activityListArr = activityScope.optJSONArray("activityList");
                if (activityListArr != null) {
                    activityList = jsonArrayToList(activityListArr);
                }
                JSONArray activityBlackList = activityScope.optJSONArray("activityBlacklist");
                if (activityBlackList != null) {
                    blackList = jsonArrayToList(activityBlackList);
                }


            }
        } catch (Exception r) {

        }

        try {
            bannerImageUrl = node.optString("bannerImageUrl", null);
        } catch (Exception r) {

        }

        try {
            // linkedMember is set only for a non-empty string, so a missing key keeps Module's
            // previous value.
            String linked = node.optString("linkedMember", null);
            if (linked != null && linked.length() > 0) {
                setLinkedMember(linked);
            }
        } catch (Exception r) {

        }


    }

    public void setIsShowBasket(Boolean showBasket) {
        this.isShowBasket = showBasket;
    }

    public void setMultiBookingsEnabled(Boolean multiBookingsEnabled) {
        isMultiBookingsEnabled = multiBookingsEnabled;
    }

    public void setPastMidnightDays(int pastMidnightDays) {
        this.pastMidnightDays = pastMidnightDays;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Sets the field declared in this class, which is the value getUntilMidnightDays returns.
     */
    public void setUntilMidnightDays(int untilMidnightDays) {
        this.untilMidnightDays = untilMidnightDays;
    }

    /**
     * Builds a module of the given type through Module, with every field here left at its default.
     */
    public SessionModule(ModuleType moduleType) {
        super(moduleType);
    }

    /**
     * Field defaults are in place before readIO runs, so any key missing from node keeps its
     * default.
     */
    public SessionModule(JSONObject node) throws JSONException {
        readIO(node);
    }

    /**
     * Leaves every field at its default; SessionModule$$Parcelable.read calls this constructor
     * before restoring the fields from the parcel.
     */
    public SessionModule() {

    }
}
