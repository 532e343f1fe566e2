/*
 * Routes the results of LoginBaseActivity's requests, and taps on its flash retry button, back to
 * that activity. Request outcomes are wrapped in DispatchTask and run on the UI thread. A
 * successful response must be an IdentityProviderInfo or the cast throws. A retry tap hides the
 * flash and restarts startLogin.
 */
package login2;

import accounts.DispatchTask;

import app.settings.IdentityProviderInfo;

import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class LoginCallback implements RequestCallback, FlashMessageListener {
    public final LoginBaseActivity activity;

    public LoginCallback(LoginBaseActivity loginBaseActivity) {
        activity = loginBaseActivity;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        activity.runOnUiThread(new DispatchTask(6, this, error));
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        LoginBaseActivity loginBaseActivity = activity;
        loginBaseActivity.flashMessage.hide(true);
        loginBaseActivity.startLogin();
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        activity.runOnUiThread(new DispatchTask(5, this, (IdentityProviderInfo) response));
    }
}
