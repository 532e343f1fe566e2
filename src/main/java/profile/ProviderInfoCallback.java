package profile;

import accounts.DispatchTask;

import login2.LoginBaseActivity;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Callback for the identity provider lookup of the profile screen. Both answers are posted to the
 * screen's UI thread as DispatchTask kinds 5 (success, an IdentityProviderInfo) and 6 (failure).
 */
public final class ProviderInfoCallback implements RequestCallback {
    public final LoginBaseActivity activity;

    public ProviderInfoCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        activity.runOnUiThread(new DispatchTask(6, this, error));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        activity.runOnUiThread(new DispatchTask(5, this, response));
    }
}
