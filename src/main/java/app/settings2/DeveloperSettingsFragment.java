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
import app.modules.ModuleFragment;
import app.support.AppHelper;
import app.user.AppUserModel;

import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.config.repository.ClubRepository;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AppSyncClientHolder;
import app.map.binder.BaseActivity;

import java.util.concurrent.TimeUnit;

import m4.n_2;
import m4.q_2;
import m4.r_2;

import p4.g0_2;

public class DeveloperSettingsFragment extends n_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PreferenceScreen preferenceScreen;

    @Override
    public final void onDestroyView() {
        // Unregisters in the teardown callback so the fragment stops receiving preference changes
        // once it is gone.
        m0.b().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Switching servers invalidates everything tied to the previous one, so cached club,
        // tokens, stored users, credentials and clients are all dropped here.
        if (key.equals("settings_server_url")) {
            // Defaults to the third entry of server_urls when no value is stored.
            String serverUrl = sharedPreferences.getString("settings_server_url", getResources().getStringArray(com.albelix.abbeycroftleisure.R.array.server_urls)[2]);
            // A custom URL that no longer matches the chosen server is removed so it cannot
            // override the new selection.
            if (!sharedPreferences.getString("custom_url", Preferences.getServerUrl(App.instance)).equals(serverUrl)) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.remove("custom_url");
                edit.apply();
            }
            AppConfig.setCachedClub(null);
            String currentAccountId = AppConfig.getCurrentAccountId();
            SharedPreferences.Editor configEditor = App.instance.getSharedPreferences("com.myfitapp.config", 0).edit();
            // Public tokens are stored per account when one is current, otherwise under the bare
            // key.
            if (currentAccountId != null) {
                configEditor.putString("SL_PUBLIC_TOKEN" + currentAccountId, null);
            } else {
                configEditor.putString("SL_PUBLIC_TOKEN", null);
            }
            configEditor.apply();
            AppConfig.setNeedToUpdateInstallation(true);
            Callback.getInstance().getClass();
            Callback.clearState();
            // Each deletion waits at most 10 seconds; a timeout or failure is ignored and the
            // later steps still run.
            try {
                ClubRepository.getInstance().deleteAllAsync().get(10000L, TimeUnit.MILLISECONDS);
                AppUserRepository.getInstance().deleteAllAsync().get(10000L, TimeUnit.MILLISECONDS);
                CredentialStore.removeCredentialsAsync().get(10000L, TimeUnit.MILLISECONDS);
            } catch (Exception unused) {
            }
            if (AppSyncClientHolder.client != null) {
                AppSyncClientHolder.client.clearCache();
                // The API client and cached AppSync client are cleared together so both are
                // rebuilt against the new server.
                AppConfig.getInstance().apiClient = null;
                AppSyncClientHolder.client = null;
            }
            App app = App.instance;
            app.httpClient = null;
            app.secondaryHttpClient = null;
            SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
            // Backdating the last sync by 100 seconds from now in seconds, e.g. 1000 becomes 900,
            // makes the config look stale and due for a refresh.
            editor.putLong("lastConfigSync", (System.currentTimeMillis() / 1000) - 100);
            editor.apply();
        }
        // Editing the custom URL copies it into settings_server_url, which in turn fires the
        // server-change branch above.
        if (key.equals("custom_url")) {
            String customUrl = sharedPreferences.getString("custom_url", Preferences.getServerUrl(App.instance));
            // An empty or missing custom URL falls back to the app_url resource.
            if (customUrl == null || customUrl.length() == 0) {
                customUrl = getString(com.albelix.abbeycroftleisure.R.string.app_url);
            }
            SharedPreferences.Editor urlEditor = sharedPreferences.edit();
            urlEditor.putString("settings_server_url", customUrl);
            urlEditor.apply();
            // Updates the shown summary of the custom URL field to the value now in effect.
            m0.g.B("custom_url").y(customUrl);
            m0.g.j(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        r_2 manager = this.m0;
        if (manager == null) {
            // The preference manager exists only after the base create step has run.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        PreferenceScreen preferenceScreen = this.m0.g;
        // The flag is held true only while the XML is inflated and restored to false afterwards.
        manager.e = true;
        q_2 inflater = new q_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(com.albelix.abbeycroftleisure.R.xml.developer_screen);
        PreferenceGroup inflated;
        try {
            inflated = inflater.c(xml, preferenceScreen);
        } finally {
            // The parser is closed even if inflation throws.
            xml.close();
        }
        PreferenceScreen preferenceScreen2 = (PreferenceScreen) inflated;
        preferenceScreen2.l(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        r_2 currentManager = this.m0;
        PreferenceGroup preferenceGroup = currentManager.g;
        // Swaps in the new screen only when it differs, detaching the old one and posting a bind
        // message unless one is already queued.
        if (preferenceScreen2 != preferenceGroup) {
            if (preferenceGroup != null) {
                preferenceGroup.o();
            }
            currentManager.g = preferenceScreen2;
            this.o0 = true;
            if (this.p0) {
                Handler handler = this.r0;
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }
        r_2 prefsManager = this.m0;
        // Preferences on this screen read and write the MYFITAPP_PREFS file, and the listener is
        // registered on that same file.
        prefsManager.f = "MYFITAPP_PREFS";
        prefsManager.c = null;
        prefsManager.b().registerOnSharedPreferenceChangeListener(this);
        PreferenceScreen screen = this.m0.g;
        this.preferenceScreen = screen;
        screen.B("admin_console").q = new AdminConsoleClickListener(this);
        Preference installationIdPreference = this.preferenceScreen.B("app_installation_id");
        installationIdPreference.y(AppConfig.getInstallationId());
        installationIdPreference.q = new CancelCallback(this, 2);
        EditTextPreference editTextPreference = (EditTextPreference) this.preferenceScreen.B("app_id_edit");
        editTextPreference.y(AppConfig.getAppId());
        editTextPreference.p = new g0_2(editTextPreference, 19);
        AppUserModel mFUserForCurrentAccount = UserRepository.getMFUserForCurrentAccount();
        // Shows " -- " when no user is signed in for the current account.
        String memberId = mFUserForCurrentAccount != null ? mFUserForCurrentAccount.getMemberId() : " -- ";
        Preference userIdPreference = this.preferenceScreen.B("user_id");
        userIdPreference.y(memberId);
        userIdPreference.q = new ModuleFragment(14, this, memberId, false);
        // The crash test entry may be absent from the layout; a missing preference is skipped
        // instead of failing creation.
        try {
            this.preferenceScreen.B("crash_test").q = new AppHelper(29);
        } catch (NullPointerException unused) {
        }
        SwitchPreference switchPreference = (SwitchPreference) this.preferenceScreen.B("dark_theme_enabled");
        switchPreference.B(AppConfig.getInstance().isDarkThemeEnabled());
        switchPreference.p = new ActionHandler(this, 6);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Title setting is best effort; a host that is not a BaseActivity or has no action bar is
        // ignored.
        try {
            ((BaseActivity) getActivity()).m().F(getString(com.albelix.abbeycroftleisure.R.string.SET_DEVELOPER_SETTINGS));
        } catch (Exception unused) {
        }
    }
}
