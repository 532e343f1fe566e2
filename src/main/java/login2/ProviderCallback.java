/*
 * Receives the result of a loginWithProvider request and forwards it to the owning activity's UI
 * thread. The two-argument constructor sets kind 0, used with GetCurrentContactRequest. The
 * three-argument constructor sets kind 1, used with LoginCall. Kind 0 takes the case 0 branches
 * and any other kind takes default. The two failure dispatchers receive request and error in
 * opposite orders.
 */
package login2;

import accounts.DispatchTask;
import accounts.ResultDispatcher;

import app.legend.api.GetCurrentContactRequest;
import app.user.AppUserModel;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import profiles.ProfileCallback;

public final class ProviderCallback implements RequestCallback {
    public final int kind;
    public final LoginBaseActivity activity;
    public final ProfileCallback listener;

    public ProviderCallback(LoginBaseActivity loginBaseActivity, ProfileCallback callback) {
        kind = 0;
        activity = loginBaseActivity;
        listener = callback;
    }

    public ProviderCallback(LoginBaseActivity loginBaseActivity, AppUserModel appUserModel, ProfileCallback callback) {
        kind = 1;
        activity = loginBaseActivity;
        listener = callback;
        appUserModel.getCardId();
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (kind) {
            default:
                activity.runOnUiThread(new ResultDispatcher(this, error, request, 7));
                break;
            case 0:
                activity.runOnUiThread(new ResultDispatcher(this, request, error, 6));
                break;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object response) {
        switch (kind) {
            default:
                activity.runOnUiThread(new DispatchTask(10, this, request));
                break;
            case 0:
                // A kind 0 success requires the response to be a GetCurrentContactRequest, or this
                // cast throws ClassCastException.
                GetCurrentContactRequest contactRequest = (GetCurrentContactRequest) response;
                activity.runOnUiThread(new DispatchTask(9, this, request));
                break;
        }
    }
}
