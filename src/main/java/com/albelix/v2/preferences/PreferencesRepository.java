/*
 * Builds a new list of preference rows on each call, always in the order notifications, language,
 * developer settings, each titled through the injected StringResolver. The conditions are read
 * from the AppConfig singleton and the MYFITAPP_PREFS shared preferences at call time, so a later
 * call can return different rows.
 */
package com.albelix.v2.preferences;

import android.content.Context;

import app.config.AppConfig;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the preferences screen, under the same conditions as the drawer's items: push
 * notifications unless the app is fixed to one club, the language when the app config names a
 * language switcher, and the developer settings once the developer console is enabled.
 */
public final class PreferencesRepository {
    private final StringResolver strings;

    public PreferencesRepository(StringResolver strings) {
        this.strings = strings;
    }

    public List<PreferenceItem> getPreferences() {
        List<PreferenceItem> items = new ArrayList<>();
        AppConfig config = AppConfig.getInstance();
        if (!config.isFixedClubApp()) {
            items.add(new PreferenceItem(PreferenceItem.Type.NOTIFICATIONS, strings.getString(R.string.menu_notifications)));
        }
        // Only whether the key holds a string matters; the URL itself is not used here.
        if (config.getPreferences().getString("MFLanguageSwitcherUrl", null) != null) {
            items.add(new PreferenceItem(PreferenceItem.Type.LANGUAGE, strings.getString(R.string.menu_language)));
        }
        // An absent key falls back to Preferences.defaultEnvIndex; a stored 0 hides the row and
        // any other value, say 2, shows it.
        int developer = App.instance.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE)
                .getInt("settings_developer", Preferences.defaultEnvIndex);
        if (developer != 0) {
            items.add(new PreferenceItem(PreferenceItem.Type.DEVELOPER_SETTINGS, strings.getString(R.string.menu_developer_settings)));
        }
        return items;
    }
}
