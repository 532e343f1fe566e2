/*
 * Extends Module with a location finder's tab setup: a list of tab names and the tab shown first.
 * readIO lets Module read its shared fields first, then adds the tabs array and the default tab
 * from the same JSON object.
 */
package com.albelix.home;

import com.albelix.module.Module;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationFinderModule extends Module {

    private LocationTab tabDefault;
    /**
     * Starts empty, and readIO appends to it rather than replacing it.
     */
    private List<String> tabs = new ArrayList<>();

    public LocationFinderModule() {
    }

    public LocationFinderModule(JSONObject doc) throws JSONException {
        readIO(doc);
    }

    public LocationTab getTabDefault() {
        return tabDefault;
    }

    public void setTabDefault(LocationTab tabDefault) {
        this.tabDefault = tabDefault;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void readIO(JSONObject jObject) throws JSONException {
        super.readIO(jObject);
        try {
            // When "tabs" is missing or is not an array, optJSONArray gives null. The resulting
            // exception is caught, which leaves tabs as it was.
            JSONArray jTabs = jObject.optJSONArray("tabs");
            int cnt = jTabs.length();
            for (int i = 0; i < cnt; i++) {
                String tabName = jTabs.getString(i);
                if (tabName != null) {
                    tabs.add(tabName);
                }
            }
        } catch (Exception e) {
        }
        // A missing "tabdefault" falls back to MAP. A name other than MAP or FAVOURITES makes
        // valueOf throw IllegalArgumentException, which is not caught here.
        tabDefault = LocationTab.valueOf(jObject.optString("tabdefault", "MAP"));
    }

    public enum LocationTab {
        MAP("MAP"),
        FAVOURITES("FAVOURITES");

        private final String text;

        LocationTab(String tabText) {
            this.text = tabText;
        }

        @Override
        public String toString() {
            return text;
        }
    }

}
