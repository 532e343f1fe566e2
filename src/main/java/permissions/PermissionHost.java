/*
 * Gives SlideController screens a default load step that reads the current member from AppConfig
 * before using the two hooks.
 */
package permissions;

import app.config.AppConfig;
import app.user.AppUserModel;

/**
 * A member page screen that loads its page only for a member whose profile is complete.
 */
public interface PermissionHost extends SlideController {

    /** Loads the page for the current member; without a member or with an incomplete profile nothing loads. */
    default void checkUserAndLoad() {
        AppUserModel user = AppConfig.getInstance().getMfUser();
        // The null check runs first, so isProfileIncomplete never sees null.
        if (user != null && !isProfileIncomplete(user)) {
            loadCustomerCleverUrl(user);
        }
    }
}
