/*
 * Two hooks a screen implements; PermissionHost calls loadCustomerCleverUrl only after
 * isProfileIncomplete has returned false.
 */
package permissions;

import app.user.AppUserModel;

/**
 * A screen that opens a page made for the signed-in member: it tells whether the member's profile
 * lacks what the page needs, and loads the page for a complete profile.
 */
public interface SlideController {

    boolean isProfileIncomplete(AppUserModel user);

    void loadCustomerCleverUrl(AppUserModel user);
}
