/*
 * Module subtype carrying an id, a url, four on/off flags and a default tab, filled from JSON by
 * readIO after the base Module fields. The JSON tab text is matched case-insensitively through
 * BradaLorTab.fromString, while the Parcel form stores the constant name.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class BradaLorModule extends Module {

    public enum BradaLorTab {
        DISCOVERY ("DISCOVERY"),
        LIST("LIST"),
        MYLIB("MYLIB");

        private final String name;

        BradaLorTab(String name) {
            this.name = name;
        }

        /**
         * Matches case-insensitively against the stored label. For example, "mylib" gives MYLIB,
         * while null or an unknown text such as "grid" gives null.
         */
        public static BradaLorTab fromString(String text) {
            if (text != null) {
                for (BradaLorTab value : BradaLorTab.values()) {
                    if (text.equalsIgnoreCase(value.name)) {
                        return value;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    public BradaLorTab tabDefault;
    public String bradaLorId;
    /**
     * The four flags start false and keep that value when their JSON key is absent.
     */
    public boolean discoveryEnabled = false;
    public boolean completedWorkoutsEnabled = false;
    public boolean recentlyViewedEnabled = false;
    public boolean favouritesEnabled = false;
    public String url;

    public BradaLorModule() {
    }

    public BradaLorModule(ModuleType type) {
        super(type);
    }

    public BradaLorModule(JSONObject buffer) throws JSONException {
        readIO(buffer);
    }

    public String getBradaLorId() {
       return bradaLorId;
    }

    public BradaLorTab getTabDefault() {
       return tabDefault;
    }

    public String getUrl() {
       return url;
    }

    public boolean isCompletedWorkoutsEnabled() {
        return completedWorkoutsEnabled;
    }

    public boolean isDiscoveryEnabled() {
        return discoveryEnabled;
    }

    public boolean isFavouritesEnabled() {
        return favouritesEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    @Override
    public final void readIO(JSONObject buffer) throws JSONException {
        // The base Module fields are loaded first, then the keys specific to this subtype.
        super.readIO(buffer);
        if (buffer != null) {
            // Each key sits in its own try, so a missing or mistyped key skips only that field and
            // the remaining keys still load.
            try {
                setBradaLorId(buffer.getString("bradalorId"));

            } catch (JSONException jsonException) {
            }

            try {
                setDiscoveryEnabled(buffer.getBoolean("discoveryEnabled"));

            } catch (JSONException jsonException) {
            }

            try {
                // The JSON key workoutsEnabled fills completedWorkoutsEnabled.
                setCompletedWorkoutsEnabled(buffer.getBoolean("workoutsEnabled"));

            } catch (JSONException jsonException) {
            }

            try {
                setRecentlyViewedEnabled(buffer.getBoolean("recentlyViewedEnabled"));

            } catch (JSONException jsonException) {
            }


            try {
                setFavouritesEnabled(buffer.getBoolean("favouritesEnabled"));

            } catch (JSONException jsonException) {
            }
        }

        // A missing tabdefault key falls back to "LIST" and so gives LIST. A present but
        // unrecognised value leaves tabDefault null.
        tabDefault = BradaLorTab.fromString(buffer.optString("tabdefault", "LIST"));
    }

    public void setCompletedWorkoutsEnabled(boolean completedWorkoutsEnabled) {
        this.completedWorkoutsEnabled = completedWorkoutsEnabled;
    }

    public void setDiscoveryEnabled(boolean discoveryEnabled) {
        this.discoveryEnabled = discoveryEnabled;
    }

    public void setFavouritesEnabled(boolean favouritesEnabled) {
        this.favouritesEnabled = favouritesEnabled;
    }

    public void setRecentlyViewedEnabled(boolean recentlyViewedEnabled) {
        this.recentlyViewedEnabled = recentlyViewedEnabled;
    }

    public void setBradaLorId(String bradaLorId) {
        this.bradaLorId = bradaLorId;
    }

    public void setTabDefault(BradaLorTab tabDefault) {
        this.tabDefault = tabDefault;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
