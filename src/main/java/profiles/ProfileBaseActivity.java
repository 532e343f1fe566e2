/*
 * Adapts LoginBaseActivity's login flow to profile hooks. Subclasses implement isCardMissing and
 * onProfileLoaded, and the final overrides route shouldMigrate and proceedWithUser to them. The
 * public wrappers start the flow, reload a profile and show errors through the base class.
 * hasLoadedProfile is the state they share.
 */
package profiles;

import app.user.AppUserModel;

import com.albelix.accessControl.ProfileLoadCallback;

import login2.LoginBaseActivity;

/**
 * Screen that works with the member's external (provider) profile, under the names its decompiled
 * subclass calls. The work is login2.LoginBaseActivity's login flow: startAccessFlow is its
 * startLogin (find the provider, log in or migrate the stored user, then continue with it),
 * isCardMissing and onProfileLoaded are its shouldMigrate and proceedWithUser, loadProfile is its
 * loginWithProvider and showErrorMessage its showFlash.
 */
public abstract class ProfileBaseActivity extends LoginBaseActivity {
    /** Set once the profile has been fetched from the provider on this screen (the flow's loggedIn). */
    public boolean hasLoadedProfile;

    public abstract boolean isCardMissing(AppUserModel profile);

    public abstract void onProfileLoaded(AppUserModel profile);

    @Override
    public final boolean shouldMigrate(AppUserModel user) {
        // Boolean.TRUE.equals makes a null loggedIn count as false, so the flag is true only when
        // loggedIn is TRUE.
        hasLoadedProfile = Boolean.TRUE.equals(loggedIn);
        return isCardMissing(user);
    }

    @Override
    public final void proceedWithUser(AppUserModel user) {
        onProfileLoaded(user);
    }

    public void startAccessFlow() {
        startLogin();
    }

    /** Fetches the profile again from its provider; the fresh profile goes to the callback. */
    public void loadProfile(AppUserModel profile, ProfileLoadCallback callback) {
        // Set before the provider call, so it stays true even if that call fails.
        hasLoadedProfile = true;
        loginWithProvider(profile, callback);
    }

    public void showErrorMessage(String title, String message) {
        showFlash(title, message);
    }
}
