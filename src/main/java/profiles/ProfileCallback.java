/*
 * One-method listener; onProfile is handed the loaded AppUserModel.
 */
package profiles;

import app.user.AppUserModel;

/**
 * Receives a member profile once it has been loaded.
 */
public interface ProfileCallback {
    void onProfile(AppUserModel profile);
}
