/*
 * Developer settings screen. onCreate inflates the preferences from XML, attaches click or change
 * handlers to several entries and registers this fragment as a listener on the MYFITAPP_PREFS
 * file, which onDestroy unregisters. A change to settings_server_url does several things: it
 * clears the cached club, the public token, the stored club, user and credential records and the
 * API and HTTP clients, flags the installation for update, and backdates lastConfigSync. A change
 * to custom_url copies the URL into settings_server_url, which starts that reset whenever the
 * stored value differs.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import repository.UserRepository;
import app.booking2.ActionHandler;
import app.auth2.Callback;
import app.auth2.CredentialStore;
import app.config.AppConfig;
import callbacks.CancelCallback;
import modules.ModuleFragment;
import app.support.AppHelper;
import app.user.AppUserModel;

import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.config.repository.ClubRepository;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AppSyncClientHolder;
import app.map.binder.BaseActivity;

import java.util.concurrent.TimeUnit;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings2.PreferenceChangeCallback;

public class DeveloperSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Cached in onCreate from getPreferenceScreen.
     */
    public PreferenceScreen preferenceScreen;

    @Override
    public final void onDestroy() {
        // Removes the listener that onCreate registered on the same MYFITAPP_PREFS preferences.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("settings_server_url")) {
            // Falls back to the third entry of the server_urls array when the key has no value.
            String serverUrl = sharedPreferences.getString("settings_server_url", getResources().getStringArray(com.albelix.abbeycroftleisure.R.array.server_urls)[2]);
            // A custom_url that no longer matches the newly chosen server is removed.
            if (!sharedPreferences.getString("custom_url", Preferences.getServerUrl(App.instance)).equals(serverUrl)) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("custom_url");
                edit.apply();
            }
            AppConfig.setCachedClub(null);
            String currentAccountId = AppConfig.getCurrentAccountId();
            SharedPreferences.Editor configEditor = App.instance.getSharedPreferences("com.myfitapp.config", 0).edit();
            // The public token is stored per account when an account id exists and under the bare
            // key otherwise, so the matching entry is the one nulled.
            if (currentAccountId != null) {
                configEditor.putString("SL_PUBLIC_TOKEN" + currentAccountId, null);
            } else {
                configEditor.putString("SL_PUBLIC_TOKEN", null);
            }
            configEditor.apply();
            AppConfig.setNeedToUpdateInstallation(true);
            Callback.getInstance().getClass();
            Callback.clearState();
            // Each delete waits at most 10 seconds. Any exception, including a timeout, ends the
            // block and skips the later deletes without any report.
            try {
                ClubRepository.getInstance().deleteAllAsync().get(10000L, TimeUnit.MILLISECONDS);
                AppUserRepository.getInstance().deleteAllAsync().get(10000L, TimeUnit.MILLISECONDS);
                CredentialStore.removeCredentialsAsync().get(10000L, TimeUnit.MILLISECONDS);
            } catch (Exception unused) {
            }
            // Only when a client exists are its caches cleared and both it and AppConfig's
            // apiClient set to null.
            if (AppSyncClientHolder.client != null) {
                AppSyncClientHolder.client.clearCaches();
                AppConfig.getInstance().apiClient = null;
                AppSyncClientHolder.client = null;
            }
            App app = App.instance;
            app.httpClient = null;
            app.secondaryHttpClient = null;
            SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
            // Stores a time in seconds that lies 100 seconds in the past; for example, a current
            // time of 1,000,000 seconds gives 999,900.
            editor.putLong("lastConfigSync", (System.currentTimeMillis() / 1000) - 100);
            editor.apply();
        }
        if (key.equals("custom_url")) {
            String customUrl = sharedPreferences.getString("custom_url", Preferences.getServerUrl(App.instance));
            // A null or empty custom URL falls back to the app_url string.
            if (customUrl == null || customUrl.length() == 0) {
                customUrl = getString(com.albelix.abbeycroftleisure.R.string.app_url);
            }
            SharedPreferences.Editor urlEditor = sharedPreferences.edit();
            // Writing the server key fires this listener again under settings_server_url when the
            // stored value changes, and that runs the reset above.
            urlEditor.putString("settings_server_url", customUrl);
            urlEditor.apply();
            // The custom URL summary shows the URL that is now in effect.
            getPreferenceScreen().findPreference("custom_url").setSummary(customUrl);
            // j(boolean) on the screen under its R8 name; the public Preference call with one boolean.
            getPreferenceScreen().notifyDependencyChange(true);
        }
    }

    /** Preferences are added in onCreate, after the base create step, so nothing is set here. */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that onCreateOptionsMenu below is called.
        setHasOptionsMenu(true);
        // Inflates the screen from XML, then points the manager at the MYFITAPP_PREFS file; the
        // listener is registered on that same file.
        addPreferencesFromResource(com.albelix.abbeycroftleisure.R.xml.developer_screen);
        PreferenceManager prefsManager = getPreferenceManager();
        prefsManager.setSharedPreferencesName("MYFITAPP_PREFS");
        prefsManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        PreferenceScreen screen = getPreferenceScreen();
        this.preferenceScreen = screen;
        screen.findPreference("admin_console").setOnPreferenceClickListener(new AdminConsoleClickListener(this));
        Preference installationIdPreference = this.preferenceScreen.findPreference("app_installation_id");
        installationIdPreference.setSummary(AppConfig.getInstallationId());
        // Clicks on the installation id go to a CancelCallback built with this fragment and 2.
        installationIdPreference.setOnPreferenceClickListener(new CancelCallback(this, 2));
        EditTextPreference editTextPreference = (EditTextPreference) this.preferenceScreen.findPreference("app_id_edit");
        editTextPreference.setSummary(AppConfig.getAppId());
        // Edits to the app id are handled by a PreferenceChangeCallback that holds this
        // preference.
        editTextPreference.setOnPreferenceChangeListener(new PreferenceChangeCallback(editTextPreference, 19));
        AppUserModel mFUserForCurrentAccount = UserRepository.getMFUserForCurrentAccount();
        // Shows " -- " when the current account has no user; the same string is also passed to the
        // click listener.
        String memberId = mFUserForCurrentAccount != null ? mFUserForCurrentAccount.getMemberId() : " -- ";
        Preference userIdPreference = this.preferenceScreen.findPreference("user_id");
        userIdPreference.setSummary(memberId);
        userIdPreference.setOnPreferenceClickListener(new ModuleFragment(14, this, memberId, false));
        try {
            // findPreference returns null when the screen has no crash_test entry; the resulting
            // NullPointerException is caught so the screen still loads.
            this.preferenceScreen.findPreference("crash_test").setOnPreferenceClickListener(new AppHelper(29));
        } catch (NullPointerException unused) {
        }
        SwitchPreference switchPreference = (SwitchPreference) this.preferenceScreen.findPreference("dark_theme_enabled");
        // The switch starts from AppConfig's stored dark theme setting, and changes to it go to an
        // ActionHandler.
        switchPreference.setChecked(AppConfig.getInstance().isDarkThemeEnabled());
        switchPreference.setOnPreferenceChangeListener(new ActionHandler(this, 6));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Any failure while setting the action bar title is ignored, such as a host that is not a
        // BaseActivity or a missing action bar; no menu items are inflated.
        try {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(com.albelix.abbeycroftleisure.R.string.SET_DEVELOPER_SETTINGS));
        } catch (Exception unused) {
        }
    }
}
