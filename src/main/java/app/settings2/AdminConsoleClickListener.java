/*
 * Handles a click on the admin console preference by opening a web view module on the server's dev
 * settings page. The default club id, app id and device id are added as query parameters.
 */
package app.settings2;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.config.AppConfig;

import app.support.AppHelper;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.DeepLinkIntents;

import androidx.preference.Preference.OnPreferenceClickListener;

public final class AdminConsoleClickListener implements OnPreferenceClickListener {
    public final DeveloperSettingsFragment fragment;

    public AdminConsoleClickListener(DeveloperSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String url;
        String appId = AppConfig.getAppId();
        // The new instance is discarded; it is only constructed before the static
        // AppHelper.deviceId is read below.
        new AppHelper(App.instance);
        Fragment developerSettingsFragment = this.fragment;
        // Example: server S, club 7, app A and device U give
        // S/appPub/showDevSettings?clubid=7&appid=A&uid=U; none of the values are URL-encoded.
        url = Preferences.getServerUrl(developerSettingsFragment.getActivity()) + "/appPub/showDevSettings?clubid=" + AppConfig.getInstance().getDefaultClubId() + "&appid=" + appId + "&uid=" + AppHelper.deviceId.toString();
        WebModule webModule = new WebModule(Module.ModuleType.WEB_VIEW);
        webModule.setWebViewUrl(url);
        webModule.setName(developerSettingsFragment.getResources().getString(R.string.SET_ADMIN_CONSOLE));
        developerSettingsFragment.startActivity(DeepLinkIntents.createIntent(developerSettingsFragment.getActivity(), webModule));
        // Returning true marks the click as handled.
        return true;
    }
}
