/*
 * Carries replies to AccountFragment's provider requests onto the UI thread. Mode 0 serves the
 * legend login request, whose success delivers an AppUserModel, and mode 1 serves the provider
 * settings request, whose success delivers the Module. On failure, mode 0 posts the error in a
 * DispatchTask and other modes post it in a TaskDispatcher.
 */
package accounts;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.mfClass.DispatchTask;
import com.albelix.module.Module;
import com.albelix.videoPlayer.TaskDispatcher;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.user.AppUserModel;

public final class ProviderCallbacks implements RequestCallback {

    public final int mode;
    public final AccountFragment fragment;

    public ProviderCallbacks(AccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (mode) {
            case 0:
                ThreadUtils.runOnUiThread(new DispatchTask(this, error, request, 28));
                return;
            default:
                ThreadUtils.runOnUiThread(new TaskDispatcher(23, this, error));
                return;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object data) {
        // The cast must match the request that created this instance; a wrong mode throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                AppUserModel user = (AppUserModel) data;
                ThreadUtils.runOnUiThread(new TaskDispatcher(18, this, user));
                return;
            }
            default: {
                Module module = (Module) data;
                ThreadUtils.runOnUiThread(new TaskDispatcher(22, this, module));
                return;
            }
        }
    }
}
