/*
 * Adapts the token request's two callbacks into exactly one LoginCallback result per request. Both
 * paths post to a Handler on the main looper. callback.onResult therefore runs on the main thread,
 * after onSuccess or onError has returned.
 */
package app.clerk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.support.TokenRequest;
import request.ApiError;

/**
 * Turns the partner token reply of a Clerk login fetch into a LoginOutcome: a redirect URL means
 * the user still has to sign in on that page, a bare token means the login is done, and any error
 * ends the login as failed. The outcome is handed on on the main thread, where its callback hides
 * the progress and starts the login's presenter.
 */
public final class ClerkTokenCallback implements ApiCallback {
    /** Where the fetch was started from, e.g. "Clerk Login". */
    public final String logSource;
    public final String providerId;
    public final LoginCallback callback;

    public ClerkTokenCallback(String logSource, String providerId, LoginCallback callback) {
        this.logSource = logSource;
        this.providerId = providerId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // The cast expects the result to be a TokenRequest; any other type throws
        // ClassCastException before anything is posted.
        TokenRequest tokenRequest = (TokenRequest) result;
        // The request only reports success when it has a token or a redirect URL; the URL wins,
        // because the login page must still be shown.
        LoginOutcome outcome = tokenRequest.redirectUrl != null
                ? new LoginUrlOutcome(Uri.parse(tokenRequest.redirectUrl)) : new TokenOutcome(tokenRequest.token);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(outcome));
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        // The error is passed on unchanged inside LoginFailedOutcome, and no retry is made here.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new LoginFailedOutcome(error)));
    }
}
