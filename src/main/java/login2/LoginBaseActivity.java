/*
 * Base screen for signing a member in to an external provider. startLogin resolves a provider id
 * and a Module, then continues with a stored user, re-authenticates that user through
 * loginWithProvider, or opens the provider's own login screen. providerId, module and flashMessage
 * are state shared across these steps. Request results are handed to LoginCallback,
 * ProviderCallback or MultiRoleCallback. Subclasses decide through shouldMigrate and
 * proceedWithUser what happens to a stored user.
 */
package login2;

import android.content.Intent;

import app.map.binder.ProviderSettingsRequest;
import booking.api.LoginCall;
import app.bridge.MultiRoleCallback;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.alert.style.ThemeColors;
import app.legend.api.GetCurrentContactRequest;
import app.legend.api.BaseRequest;
import app.user.AppUserModel;

import accounts.CommonUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.accessControl.ProfileLoadCallback;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.legend.LegendLoginActivity;
import com.albelix.module.BLModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;

import repository.UserRepository;

import unnamed.ComposeUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public abstract class LoginBaseActivity extends BaseActivity {
    public FlashMessage flashMessage;
    public Boolean loggedIn = Boolean.FALSE;
    public Module module;
    public String providerId;

    public abstract boolean shouldMigrate(AppUserModel u);

    public abstract void proceedWithUser(AppUserModel u);

    public final BLModule getBlModule() {
        Module module = this.module;
        return module instanceof BLModule ? (BLModule) module : null;
    }

    /**
     * Starts from createEventRecorder. When a request is given, it adds authType with a null value
     * and, if present, tokenExpiry. putHeadParam takes the value first and the key second.
     * tokenExpiry is in seconds and is multiplied by 1000 for Date, so 90 becomes 90000 ms.
     */
    public final AnalyticsEventRecorder createAuthParams(BaseRequest baseRequest) {
        AnalyticsEventRecorder source = createEventRecorder();
        if (baseRequest != null) {
            source.putHeadParam(null, "authType");
            if (baseRequest.tokenExpiry != null) {
                source.putHeadParam(DateHelper.formatUtcDate(new Date(baseRequest.tokenExpiry.longValue() * 1000)), "tokenExpiry");
            }
        }
        return source;
    }

    public final void startLogin() {
        Module currentModule;
        // The provider id is taken first from the current module, then from the first external
        // user on the account, and otherwise by an account lookup handled by LoginCallback. With
        // no account id, the method does nothing.
        if (this.providerId == null) {
            this.providerId = getModule().getProviderIdAsString();
        }
        if (this.providerId == null && UserRepository.getFirstExternalUserForCurrentAccount() != null) {
            this.providerId = UserRepository.getFirstExternalUserForCurrentAccount().getProviderId();
        }
        if (this.providerId == null) {
            String accountId = AppConfig.getCurrentAccountId();
            if (accountId != null) {
                ServiceRequest accountRequest = new ServiceRequest(new LoginCallback(this), 13, '\0');
                new ArrayList<>();
                new JSONObject();
                accountRequest.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/AccountPub/account/", accountId);
                accountRequest.execute();
                return;
            }
            return;
        }
        // The module from getModule is adopted only when it has a provider id; otherwise
        // this.module keeps any earlier value.
        if (getModule() != null && getModule().getProviderIdAsString() != null && getModule().getProviderIdAsString() != null) {
            this.module = getModule();
        }
        // Without a module, the provider settings are requested and nothing below runs in this
        // call.
        if (this.module == null) {
            showProgress();
            String str = this.providerId;
            if (str != null) {
                new ProviderSettingsRequest(str, new MultiRoleCallback(this, 16)).execute();
                return;
            }
            return;
        }
        // A stored user goes through loginWithProvider with no callback when shouldMigrate says
        // so, and otherwise goes straight to proceedWithUser.
        AppUserModel user = UserRepository.getUserByProviderId(this.providerId);
        if (user != null) {
            if (shouldMigrate(user)) {
                showProgress();
                loginWithProvider(user, null);
                return;
            }
            proceedWithUser(user);
        } else if (this.module instanceof BLModule) {
            BLLoginActivity.startLoginActivity(this, getBlModule(), getEventSource());
        } else {
            Module currentModule2 = this.module;
            if (currentModule2 instanceof LegendModule) {
                AppUserModel account2 = UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
                boolean isMigrationSuccess = false;
                // The stored user is removed only when it exists, has no password, and the
                // LegendOldLoginUserMigrationStatus preference is false. In that case a forced
                // logout is reported first, and the login screen is told through
                // isMigrationSuccess.
                if (!(account2 == null || account2.getPassword() != null || CommonUtils.getBooleanPreference("LegendOldLoginUserMigrationStatus", false))) {
                    AppUtils.reportForcedLogout(this.providerId, null);
                    UserRepository.removeUserByProvider(this.providerId);
                    isMigrationSuccess = true;
                }
                if (this.module instanceof LegendModule) {
                    currentModule = this.module;
                } else {
                    currentModule = null;
                }
                LegendLoginActivity.startLegendLogin(this, (LegendModule) currentModule, getEventSource(), isMigrationSuccess);
            }
        }
    }

    /**
     * The view is looked up on each call and kept in flashMessage, which onActivityResult later
     * uses. A null title or message leaves that line's text unchanged.
     */
    public final void showFlash(String title, String message) {
        FlashMessage flashMessage2 = (FlashMessage) findViewById(R.id.flash_message);
        this.flashMessage = flashMessage2;
        if (title != null) {
            flashMessage2.setTitleText(title);
        }
        if (message != null) {
            this.flashMessage.setSubTitleText(message);
        }
        this.flashMessage.clearReTryButton();
        this.flashMessage.show();
    }

    /**
     * The provider type is compared case-insensitively. Any type other than the two handled ones
     * only shows the profile error flash.
     */
    public final void loginWithProvider(AppUserModel user, ProfileLoadCallback callback) {
        if (user.getProviderType().equalsIgnoreCase("legend")) {
            String legendApi = AppConfig.getInstance().getLegendApi();
            ProviderCallback legendCallback = new ProviderCallback(this, callback);
            GetCurrentContactRequest getCurrentContactRequest = new GetCurrentContactRequest(legendApi, legendCallback);
            getCurrentContactRequest.method = 0;
            Module module2 = this.module;
            // Requires this.module to be a LegendModule; otherwise getProviderIdAsString is called
            // on null.
            getCurrentContactRequest.providerId = (module2 instanceof LegendModule ? (LegendModule) module2 : null).getProviderIdAsString();
            getCurrentContactRequest.execute();
        } else if (user.getProviderType().equalsIgnoreCase("bl")) {
            String bLHostUrl = getBlModule().getBaseUrl();
            ProviderCallback blCallback = new ProviderCallback(this, user, callback);
            LoginCall loginCall = new LoginCall(null, blCallback, 1);
            loginCall.baseUrl = bLHostUrl;
            loginCall.url = ThemeColors.appendTwo(new StringBuilder(), loginCall.baseUrl, "/auth");
            loginCall.method = 1;
            // Email and password come from the stored user for the BL module's provider id, not
            // from the user argument.
            loginCall.email = (getBlModule() != null ? UserRepository.getUserByProviderId(getBlModule().getProviderIdAsString()) : null).getUserName();
            loginCall.password = (getBlModule() != null ? UserRepository.getUserByProviderId(getBlModule().getProviderIdAsString()) : null).getPassword();
            loginCall.providerId = getBlModule().getIdentityProviderId();
            loginCall.addParam("apikey", getBlModule().getApiKey());
            loginCall.execute();
        } else {
            showFlash(getString(R.string.mf_particle_member_profile_error_title), getString(R.string.mf_particle_member_profile_error_description));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 112, result code 5 hides the flash and reruns startLogin only if a
        // user for providerId is now stored. Any other result shows a prompt whose button, through
        // LoginCallback, hides the flash and calls startLogin again.
        if (requestCode == 112 || requestCode == 112) {
            if (resultCode != 5) {
                this.flashMessage.setTitleText(getString(R.string.access_control_login_title));
                this.flashMessage.setSubTitleText(getString(R.string.access_control_login_message));
                this.flashMessage.setReTryButtonText(getString(R.string.login));
                this.flashMessage.setOnButtonClickListener(new LoginCallback(this));
                this.flashMessage.show();
                return;
            }
            this.flashMessage.hide(true);
            if (UserRepository.getUserByProviderId(this.providerId) != null) {
                startLogin();
            }
        }
    }

    @Override
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder source = new AnalyticsEventRecorder();
        source.module = getModule();
        source.putHeadParam(getModule().getProviderIdAsString(), "externalIdentityProvider");
        source.putSourceParams(getEventSource());
        AppUserModel account = UserRepository.getFirstExternalUserForCurrentAccount();
        if (account != null) {
            source.putHeadParam(account.getMemberId(), "externalIdentityId");
        }
        return source;
    }
}
