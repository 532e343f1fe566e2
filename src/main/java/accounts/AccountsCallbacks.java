/*
 * Moves background callbacks for AccountsFragment onto the UI thread, with the branch chosen by
 * mode. As a request callback, mode 0 expects deletion settings and other modes expect a GS token
 * reply. AccountsClickListener creates mode 2 as the OnResultCallback passed to AppUtils.logout.
 */
package accounts;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.mfClass.StartupRunnable;
import com.albelix.utils.OnResultCallback;
import com.albelix.videoPlayer.TaskDispatcher;

import app.ralrilix.GsTokenRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.settings.AccountDeletionSettings;

public final class AccountsCallbacks implements RequestCallback, OnResultCallback {

    public final int mode;
    public final AccountsFragment fragment;

    public AccountsCallbacks(AccountsFragment f, int flag) {

        // Stored once and read by each callback to pick its branch.
        mode = flag;
        fragment = f;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {

        switch(mode) {
            case 0:
                // A failed mode 0 request posts StartupRunnable(2) and does not forward the error.
                ThreadUtils.runOnUiThread(new StartupRunnable(2));
                break;
            default:
                ThreadUtils.runOnUiThread(new DispatchTask(0, this, error));
                break;
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object d) {

        switch(mode) {
            case 0:
                // Mode 0 expects AccountDeletionSettings and every other mode expects a
                // GsTokenRequest; a mismatched type throws ClassCastException.
                AccountDeletionSettings settings = (AccountDeletionSettings) d;
                ThreadUtils.runOnUiThread(new TaskDispatcher(24, this, settings));
                break;
            default:
                GsTokenRequest request2 = (GsTokenRequest) d;
                ThreadUtils.runOnUiThread(new TaskDispatcher(29, this, request2));
                break;
        }
    }

    @Override
    public void onResult(Boolean result, ApiError apiError) {
        // This posts through the fragment's activity rather than ThreadUtils, so the result is
        // dropped if the fragment is no longer attached when the logout finishes.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new AccountsTask(this, result, apiError, 4));
    }
}
