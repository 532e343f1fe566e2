/*
 * Routes replies to two requests from AccountFragment onto the UI thread. Mode 0 serves the
 * deletion settings request from onViewCreated, and any other mode serves the GS token request
 * from loadAccountState. Each reply is cast to the type that request delivers and posted through
 * ThreadUtils.runOnUiThread.
 */
package accounts;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.mfClass.StartupRunnable;
import com.albelix.videoPlayer.TaskDispatcher;

import app.ralrilix.GsTokenRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.settings.AccountDeletionSettings;

public final class AccountSyncCallbacks implements RequestCallback {

    public final int mode;
    public final AccountFragment fragment;

    public AccountSyncCallbacks(AccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (mode) {
            case 0:
                // A failed settings request posts StartupRunnable(1), and the error object is not
                // passed on.
                ThreadUtils.runOnUiThread(new StartupRunnable(1));
                return;
            default:
                ThreadUtils.runOnUiThread(new TaskDispatcher(20, this, error));
                return;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object data) {
        switch (mode) {
            case 0: {
                // A reply that is not AccountDeletionSettings throws ClassCastException here.
                AccountDeletionSettings settings = (AccountDeletionSettings) data;
                ThreadUtils.runOnUiThread(new TaskDispatcher(14, this, settings));
                return;
            }
            default: {
                GsTokenRequest tokenRequest = (GsTokenRequest) data;
                ThreadUtils.runOnUiThread(new TaskDispatcher(19, this, tokenRequest));
                return;
            }
        }
    }
}
