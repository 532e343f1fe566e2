/*
 * Reacts to LoginPresenter steps for a web screen. Only kind 24 does anything, and only on the
 * exchanging step, where it clears the loading state and reloads the activity's page.
 */
package callback;

import android.view.View;

import app.clerk.LoginCallbacks;
import com.albelix.myfitapplib.ActivityWebView;

/**
 * Login callbacks handed to LoginPresenter by web screens (kind 24: ActivityWebView's provider login).
 */
public final class ActivityCallback implements LoginCallbacks {
    public final ActivityWebView activity;
    public final int kind;

    public ActivityCallback(ActivityWebView activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPresenting() {
    }

    @Override
    public void onExchanging() {
        // Any other kind leaves the screen untouched.
        if (kind != 24) {
            return;
        }
        // Same as a successful GS login result: show the overlay and load the page again with the token.
        activity.isLoading = false;
        if (activity.webViewOverlay != null) {
            activity.webViewOverlay.setVisibility(View.VISIBLE);
        }
        // An existing token is kept; only a null one is set.
        if (activity.memberToken == null) {
            activity.memberToken = "--MEMBERTOKEN--";
        }
        // Without a known URL nothing is reloaded.
        if (activity.webUrl != null) {
            activity.loadUrl(activity.webUrl);
        }
    }
}
