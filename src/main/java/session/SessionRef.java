/*
 * Both callbacks cast host to ActivityWebView, so only that screen may be passed in. Each switches
 * to the screen's UI thread with runOnUiThread before touching the progress overlay, the page or
 * an alert. On success, removing the stored provider user happens on the calling thread, before
 * the page load is queued.
 */
package session;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.myfitapplib.ActivityWebView;
import repository.UserRepository;
import request.ApiError;

/**
 * Callback of the provider login started by a web view screen (kind 6). When the login succeeds
 * the page is loaded, after the licence check where one applies; with forceLogout the user stored
 * for the provider is dropped first, so the page starts a fresh provider session. A failure is
 * shown to the user.
 */
public final class SessionRef implements ApiCallback {
    public final Object host;
    /** The same screen as host, as the logout result handler knows it. */
    public final Object webActivity;
    public final boolean forceLogout;
    public final String providerId;
    public final int kind;

    public SessionRef(Object host, boolean forceLogout, String providerId, int kind) {
        this.host = host;
        this.webActivity = host;
        this.forceLogout = forceLogout;
        this.providerId = providerId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // Without a providerId nothing is removed, even when forceLogout is set.
        if (forceLogout && providerId != null) {
            UserRepository.removeUserByProvider(providerId);
        }
        ActivityWebView activity = (ActivityWebView) host;
        activity.runOnUiThread(() -> {
            // The overlay is hidden in both outcomes, so the spinner is not left showing after the
            // login returns.
            activity.hideProgress();
            ActivityWebView.loadAfterLicenceCheck(activity, activity.webUrl);
        });
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        ActivityWebView activity = (ActivityWebView) host;
        activity.runOnUiThread(() -> {
            activity.hideProgress();
            // error must be non-null, since its text is read inside the posted lambda.
            activity.showAlert(error.getError(), error.getDescription(), null);
        });
    }
}
