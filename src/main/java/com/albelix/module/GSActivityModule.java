/*
 * Models an activity-listing module configuration on top of Module: grouping and expansion modes,
 * a default tab, and string lists for tabs, type and site filters, default-filtered sites, a
 * blacklist and an activity list. The JSON constructor calls readIO, which lets Module read its
 * own fields and then fills these from optional keys, most of them under activityScope. Missing or
 * malformed parts are skipped and leave the lists as they were. readIO also hands any
 * loginSettings object to LoginSettingsManager.getInstance() instead of keeping it on this object.
 */
package com.albelix.module;

import app.saveable.LoginSettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSActivityModule extends Module{

    /**
     * Tab identifiers paired with their wire names: FAVORITES appears in JSON as FAVS and
     * MY_BOOKINGS as MYBOOKINGS, and toString returns those wire names.
     */
    public enum TabType {
        DISCOVERY("DISCOVERY"),
        FAVORITES("FAVS"),
        MY_BOOKINGS("MYBOOKINGS");

        private final String name;
        TabType(String name) {
            this.name=name;
        }

        /**
         * Matches text case-insensitively against the wire names, not the constant names: "favs"
         * gives FAVORITES, while "FAVORITES" matches nothing. Null or unmatched text returns null.
         */
        public static TabType fromString(String text) {
            if (text != null) {
                for (TabType tabType : TabType.values()) {
                    if (text.equalsIgnoreCase(tabType.name)) {
                        return tabType;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum DefaultGrouping {
        SITES("SITES"),
        TYPES("TYPES");

        private String text;

        DefaultGrouping(String t) {
            text = t;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public enum ExpandMode {
        EXPAND_ALL("EXPAND_ALL"),
        COLLAPSE_ALL("COLLAPSE_ALL"),
        NONE("NONE");

        private final String text;

        ExpandMode(String t) {
            text = t;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public GSActivityModule.DefaultGrouping defaultGrouping;
    public GSActivityModule.ExpandMode expandMode;
    /**
     * Field initializers give each list an empty ArrayList before any constructor body runs, so
     * readIO can append without null checks.
     */
    public List<String> activityTabs = new ArrayList<>();
    public List<String> activityTypeFilters = new ArrayList<>();
    public List<String> activitySiteFilters = new ArrayList<>();
    public List<String> defaultFilteredSites = new ArrayList<>();
    public List<String> activityBlacklist = new ArrayList<>();
    public List<String> activityList = new ArrayList<>();
    public TabType tabDefault;

    /**
     * Leaves every non-list field null; the Parcel wrapper's read uses this constructor and then
     * assigns each field.
     */
    public GSActivityModule() {
    }

    /**
     * The lists already exist at this point, so readIO appends to them; a second readIO call on
     * the same object would add the entries again.
     */
    public GSActivityModule(JSONObject jsonObject) throws JSONException {
        super();
        readIO(jsonObject);
    }

    @Override
    public final void readIO(JSONObject json) throws JSONException {
        // Base-class fields are read first; the rest of this method handles only this class's
        // fields.
        super.readIO(json);

        try {
            // valueOf is case-sensitive. A missing key yields SITES through the default, and a
            // present but unknown value such as "sites" throws and falls back to SITES in the
            // catch.
            defaultGrouping = GSActivityModule.DefaultGrouping.valueOf(json.optString("defaultGrouping",
                    GSActivityModule.DefaultGrouping.SITES.toString()));
        } catch (IllegalArgumentException e) {
            defaultGrouping = GSActivityModule.DefaultGrouping.SITES;
        }

        try {
            // getJSONObject throws when the key is absent or not an object, and that case is
            // ignored; otherwise the settings go to LoginSettingsManager rather than into a field
            // of this module.
            JSONObject jsonLoginSettings = json.getJSONObject("loginSettings");
            LoginSettingsManager.getInstance().setLoginSettings(jsonLoginSettings);
        } catch (JSONException e) {
            //ignore
        }

        try {

            // optJSONArray returns null when tabs is absent, so length() throws inside the try and
            // the broad catch leaves activityTabs unchanged; names added before an exception stay
            // in the list.
            JSONArray tabsArray = json.optJSONArray("tabs");
            for (int i = 0; i < tabsArray.length(); i++) {

                String tabName = tabsArray.getString(i);
                if (tabName != null)
                    activityTabs.add(tabName);

            }

        } catch (Exception e) {
            // tabs info may not exist, skip..
        }

        try {

            // Each activityScope list is read in its own try, so a missing activityScope or array
            // skips only that list and the other lists still load.
            JSONArray jsonArray = json.getJSONObject("activityScope").getJSONArray("typeFilter");
            for (int i = 0; i < jsonArray.length(); i++) {
                String found = jsonArray.getString(i);
                if (found != null)
                    activityTypeFilters.add(found);

            }
        } catch (Exception e) {
            //info may not exist, skip..
        }

        try {

            JSONArray jsonArray = json.getJSONObject("activityScope").getJSONArray("siteFilter");
            for (int i = 0; i < jsonArray.length(); i++) {
                String found = jsonArray.getString(i);
                if (found != null)
                    activitySiteFilters.add(found);

            }
        } catch (Exception e) {
            //info may not exist, skip..
        }

        try {

            JSONArray jsonArray = json.getJSONObject("activityScope").getJSONArray("siteDefaultFilter");
            for (int i = 0; i < jsonArray.length(); i++) {
                String found = jsonArray.getString(i);
                if (found != null)
                    defaultFilteredSites.add(found);

            }
        } catch (Exception e) {
            //info may not exist, skip..
        }

        try {

            JSONArray jsonArray = json.getJSONObject("activityScope").getJSONArray("activityBlacklist");
            for (int i = 0; i < jsonArray.length(); i++) {
                String found = jsonArray.getString(i);
                if (found != null)
                    activityBlacklist.add(found);

            }
        } catch (Exception e) {
            //info may not exist, skip..
        }

        try {

            JSONArray jsonArray = json.getJSONObject("activityScope").getJSONArray("activityList");
            for (int i = 0; i < jsonArray.length(); i++) {
                String found = jsonArray.getString(i);
                if (found != null)
                    activityList.add(found);

            }
        } catch (Exception e) {
            //info may not exist, skip..
        }

        // infer on default tab type
        tabDefault = TabType.fromString(json.optString("tabdefault", "DISCOVERY"));

        // Unlike defaultGrouping, this valueOf has no catch: a missing key gives EXPAND_ALL, but
        // an unknown value throws IllegalArgumentException out of readIO.
        expandMode = GSActivityModule.ExpandMode.valueOf(json.optString("expandMode",
                GSActivityModule.ExpandMode.EXPAND_ALL.toString()));

    }


    /**
     * Getters return the live list, so changes a caller makes to it change this module's state.
     */
    public List<String> getActivityBlacklist() {
        return activityBlacklist;
    }

    public List<String> getActivityList() {
        return activityList;
    }

    public List<String> getActivitySiteFilters() {
        return activitySiteFilters;
    }

    public List<String> getActivityTabs() {
        return activityTabs;
    }

    public List<String> getActivityTypeFilters() {
        return activityTypeFilters;
    }

    public List<String> getDefaultFilteredSites() {
        return defaultFilteredSites;
    }

    public DefaultGrouping getDefaultGrouping() {
        return defaultGrouping;
    }

    public ExpandMode getExpandMode() {
        return expandMode;
    }

    public TabType getTabDefault() {
        return tabDefault;
    }

    /**
     * Setters store the given list reference as is; a null list is later written by the Parcel
     * wrapper as a -1 count and read back as null.
     */
    public void setActivityBlacklist(List<String> activityBlacklist) {
        this.activityBlacklist = activityBlacklist;
    }

    public void setActivityList(List<String> activityList) {
        this.activityList = activityList;
    }

    public void setActivitySiteFilters(List<String> activitySiteFilters) {
        this.activitySiteFilters = activitySiteFilters;
    }

    public void setActivityTabs(List<String> activityTabs) {
        this.activityTabs = activityTabs;
    }

    public void setActivityTypeFilters(List<String> activityTypeFilters) {
        this.activityTypeFilters = activityTypeFilters;
    }

    public void setDefaultFilteredSites(List<String> defaultFilteredSites) {
        this.defaultFilteredSites = defaultFilteredSites;
    }

    public void setDefaultGrouping(DefaultGrouping defaultGrouping) {
        this.defaultGrouping = defaultGrouping;
    }

    public void setExpandMode(ExpandMode expandMode) {
        this.expandMode = expandMode;
    }

    public void setTabDefault(TabType tabDefault) {
        this.tabDefault = tabDefault;
    }

}
