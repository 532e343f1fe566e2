/*
 * Bridges the activity lifecycle to the shared ClerkAuthCoordinator. onCreate binds this instance,
 * and the first onResume presents the login page. Every later onResume reports a return without
 * callback, and onDestroy unbinds the same instance.
 */
package com.albelix.auth.clerk;

import android.os.Bundle;

import app.clerk.ClerkAuthCoordinator;
import app.map.binder.BaseActivity;

/**
 * Screen that ClerkAuthCoordinator launches for a Clerk login. It binds itself to the coordinator,
 * opens the login page in a Custom Tab on its first resume and tells the coordinator when it comes
 * back without the OAuth callback (the callback deep link itself is handled by MainActivity).
 */
public class ClerkLoginPresenterVC extends BaseActivity {
    /**
     * This flag is per instance and is not saved in the bundle, so a recreated screen presents the
     * login page again on its first resume.
     */
    private boolean presented = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClerkAuthCoordinator.shared.bindPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!presented) {
            presented = true;
            ClerkAuthCoordinator.shared.presentChromeIfNeeded(this);
        } else {
            ClerkAuthCoordinator.shared.onPresenterResumedWithoutCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        ClerkAuthCoordinator.shared.unbindPresenter(this);
        super.onDestroy();
    }
}
