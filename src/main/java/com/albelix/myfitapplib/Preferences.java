/*
 * Settings screen backed by the "MYFITAPP_PREFS" store, plus static helpers that pick server and
 * API addresses from that store. The helpers read "settings_server_url" and, when it is absent,
 * fall back to the entry of the server_urls array chosen by the default environment resource.
 * onCreate inflates the screen, wires the logout row and shows the app version. The activity
 * listens for preference changes from onCreate until onDestroy, and the handler does nothing.
 */
package com.albelix.myfitapplib;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import app.map.binder.LogoutPreferenceClickListener;

import com.albelix.abbeycroftleisure.R;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    public PreferenceScreen preferenceScreen;

    public static final int defaultEnvIndex = 0;

    public static String getServerUrl(ContextWrapper context) {
        // The environment resource must hold a decimal integer inside the bounds of server_urls;
        // otherwise parsing or indexing throws.
        int envIndex = Integer.parseInt(App.getAppContext().getString(R.string.default_myfitapp_env));

        // A stored URL always wins; the resource default is used only when the key is absent.
        return context.getSharedPreferences("MYFITAPP_PREFS", MODE_PRIVATE).getString("settings_server_url", context.getResources().getStringArray(R.array.server_urls)[envIndex]);
    }

    public static String getApiBaseUrl(App context) {
        int envIndex = Integer.parseInt(App.getAppContext().getString(R.string.default_myfitapp_env));

        String getString = context.getSharedPreferences("MYFITAPP_PREFS", MODE_PRIVATE).getString("settings_server_url", context.getResources().getStringArray(R.array.server_urls)[envIndex]);

        // The markers are tested in order qa1 to qa6 and the first match wins, so a URL containing
        // "qa12" maps to the qa1 base; a URL with no marker gets the production base.
        if(getString.contains("qa1")){
            return "https://qa1-frontdesk.example/api/v1";
        }else if(getString.contains("qa2")){
            return "https://qa2-frontdesk.example/api/v1";
        }else if(getString.contains("qa3")){
            return "https://qa3-frontdesk.example/api/v1";
        }else if(getString.contains("qa4")){
            return "https://qa4-frontdesk.example/api/v1";
        }else if(getString.contains("qa5")){
            return "https://qa5-frontdesk.example/api/v1";
        }else if(getString.contains("qa6")){
            return "https://qa6-frontdesk.example/api/v1";
        }

        return "https://frontdesk.example/api/v1";
    }

    /** The base of the app's proxy endpoints, the same as getApiBaseUrl. */
    public static String getBaseUrl(App context) {
        return getApiBaseUrl(context);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // The store name must be set before inflation, so the inflated rows read and write the
        // same store that the static getters use.
        getPreferenceManager().setSharedPreferencesName("MYFITAPP_PREFS");
        addPreferencesFromResource(R.xml.preferences_screen);

        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        preferenceScreen = getPreferenceScreen();

        PreferenceCategory accounts_general_category = (PreferenceCategory) preferenceScreen.findPreference("account_settings_group");
        Preference ezbooking_category = preferenceScreen.findPreference("settings_ez_booking_logout");
        Preference click_preference = preferenceScreen.findPreference("settings_gs_booking_logout");
        // The screen XML must contain this key and "about_version", because a missing key gives
        // null and the calls on it throw.
        click_preference.setOnPreferenceClickListener(new LogoutPreferenceClickListener(Preferences.this));

        Preference pushcategory = preferenceScreen.findPreference("settings_push_group");
        Preference version_pref = preferenceScreen.findPreference("about_version");

        // Shows "" when the version name cannot be looked up.
        version_pref.setSummary(App.instance.getVersionName());
    }

    @Override
    public final void onDestroy() {
        // Unregisters the listener that onCreate registered, so the store keeps no reference to
        // this destroyed activity.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) { }

}
