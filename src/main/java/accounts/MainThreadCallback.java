/*
 * Receives the result of a request made by the accounts fragment and moves it onto the UI thread.
 * The kind chosen at construction selects which continuation is posted: kind 0 uses TaskDispatcher
 * and ResultDispatcher, and any other kind uses DispatchTask 2 on success and 3 on failure.
 */
package accounts;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.module.Module;

import app.user.AppUserModel;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class MainThreadCallback implements RequestCallback {
    /**
     * Zero selects the user-model path; every other value selects the module path.
     */
    public final int kind;
    /**
     * The fragment that the posted tasks update, reached through this callback.
     */
    public final AccountsFragment owner;

    public MainThreadCallback(AccountsFragment accountsFragment, int i) {
        this.kind = i;
        this.owner = accountsFragment;
    }

    @Override // request.RequestCallback
    public final void onRequestSucceeded(BaseRequest baseRequest, Object result) {
        switch (this.kind) {
            case 0:
                AppUserModel user = (AppUserModel) result;
                ThreadUtils.runOnUiThread(new com.albelix.videoPlayer.TaskDispatcher(28, this, user));
                return;
            default:
                Module module = (Module) result;
                ThreadUtils.runOnUiThread(new DispatchTask(2, this, module));
                return;
        }
    }

    @Override // request.RequestCallback
    public final void onRequestFailed(BaseRequest baseRequest, ApiError error) {
        switch (this.kind) {
            case 0:
                ApiError apiError = error;
                ThreadUtils.runOnUiThread(new ResultDispatcher(this, apiError, baseRequest, 2));
                return;
            default:
                ApiError apiError2 = error;
                ThreadUtils.runOnUiThread(new DispatchTask(3, this, apiError2));
                return;
        }
    }
}
