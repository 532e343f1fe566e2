/*
 * Adds only a static attemptLogin that hands the activity to BaseLoginActivity.attemptLogin, so
 * callers can start a login through this type.
 */
package com.albelix.esWeb;

import app.login.BaseLoginActivity;

/**
 * Login screen whose password field submits with the keyboard's Done key (EditorActionDispatcher
 * mode 1). Subclasses supply doLogin.
 */
public abstract class ElveZoActivity extends BaseLoginActivity {

    /** Checks the username and password fields and, when both are filled, runs doLogin. */
    public static void attemptLogin(ElveZoActivity activity) {
        BaseLoginActivity.attemptLogin(activity);
    }
}
