package profiles;

import app.config.AppConfig;
import app.legend.api.LoginRequest;
import app.map.binder.BaseActivity;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.FlashMessage;

import repository.UserRepository;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Screen that works with the member's external (provider) profile. startAccessFlow takes the
 * external user of the current account and hands it to onProfileLoaded, loading it from the
 * provider first when isCardMissing says the stored copy is not enough.
 */
public abstract class ProfileBaseActivity extends BaseActivity {
    public FlashMessage flashMessage;
    /** Set once the profile has been fetched from the provider on this screen. */
    public boolean hasLoadedProfile;

    public abstract boolean isCardMissing(AppUserModel profile);

    public abstract void onProfileLoaded(AppUserModel profile);

    public void startAccessFlow() {
        AppUserModel profile = UserRepository.getFirstExternalUserForCurrentAccount();
        if (profile == null) {
            hideProgress();
            showErrorMessage(getString(R.string.mf_particle_member_card_error_title),
                    getString(R.string.mf_particle_member_card_error_description));
            return;
        }
        showProgress();
        if (isCardMissing(profile)) {
            loadProfile(profile, this::onProfileLoaded);
        } else {
            onProfileLoaded(profile);
        }
    }

    /**
     * Fetches the profile again from its provider (a legend login with the stored credentials) and
     * passes the fresh profile to the callback on the UI thread; when the fetch fails, or the
     * provider has no such login, the given profile is passed on unchanged.
     */
    public void loadProfile(AppUserModel profile, ProfileCallback callback) {
        hasLoadedProfile = true;
        if (!"legend".equalsIgnoreCase(profile.getProviderType())) {
            callback.onProfile(profile);
            return;
        }
        LoginRequest request = new LoginRequest(AppConfig.getInstance().getLegendOauthAccessTokenUrl(), new RequestCallback() {
            @Override
            public void onRequestSucceeded(BaseRequest baseRequest, Object response) {
                runOnUiThread(() -> callback.onProfile((AppUserModel) response));
            }

            @Override
            public void onRequestFailed(BaseRequest baseRequest, ApiError error) {
                runOnUiThread(() -> callback.onProfile(profile));
            }
        });
        if (profile.getUserName() != null) {
            request.putParam("username", profile.getUserName());
        }
        if (profile.getPassword() != null) {
            request.putParam("password", profile.getPassword());
        }
        request.providerId = profile.getProviderId();
        request.execute();
    }

    public void showErrorMessage(String title, String message) {
        flashMessage.setTitleText(title);
        flashMessage.setSubTitleText(message);
        flashMessage.show();
    }
}
