/*
 * Receives results from login flows and account requests started for AccountFragment, and carries
 * them to the UI thread or to the hosting activity. The mode field is fixed at construction and
 * chooses the branch. AccountFragment uses 0 for the master login after a logout, 1 for the
 * account request and 2 for the BL login call, and AccountClickListener uses 3 for the unified
 * login. Request results are wrapped in dispatcher tasks and posted through
 * ThreadUtils.runOnUiThread. Message, dialog and loading calls go straight to the fragment's
 * activity, so the fragment must still be attached when they arrive.
 */
package accounts;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.home.MainActivity;
import com.albelix.mfClass.DispatchTask;
import com.albelix.splash.DeepLinkInfo;
import app.map.binder.BaseActivity;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.videoPlayer.TaskDispatcher;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.runnables.DispatchRunnable;

// Callbacks of AccountFragment; mode selects the flow they serve.
public final class AccountCallbacks implements NavigationView, ApiCallback, RequestCallback {

    /**
     * Set once by the constructor. A value of 0 reloads the account state or targets MainActivity,
     * and any other value takes the default branches.
     */
    public final int mode;
    public final AccountFragment fragment;

    public AccountCallbacks(AccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void ignoreEvent() {}

    private final void ignoreOtherEvent() {}

    private final void ignoreText(String text) {}

    private final void ignoreOtherText(String text) {}

    @Override
    public void setListener(PermissionResponse response) {
        switch (mode) {
            case 0:
                fragment.loadAccountState();
                return;
            default:
                // In any mode other than 0 the response is not read here; a DispatchRunnable
                // tagged 4 is posted to the UI thread instead.
                ThreadUtils.runOnUiThread(new DispatchRunnable(this, 4));
                return;
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Request callbacks may arrive off the UI thread, so the error and request are packed into
        // a DispatchTask and posted there.
        ThreadUtils.runOnUiThread(new DispatchTask(this, error, request, 29));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object data) {
        ThreadUtils.runOnUiThread(new TaskDispatcher(21, this, data));
    }

    @Override
    public void showMessage(String link) {
        switch (mode) {
            case 0: {
                // The link becomes a DeepLinkInfo flagged as a licence check before MainActivity
                // handles it; the default branch does the same through BaseActivity.
                DeepLinkInfo info = new DeepLinkInfo(link);
                info.isLicenceCheck = true;
                ((MainActivity) fragment.getActivity()).handleDeepLink(info, null);
                return;
            }
            default: {
                DeepLinkInfo info = new DeepLinkInfo(link);
                info.isLicenceCheck = true;
                ((BaseActivity) fragment.getActivity()).handleDeepLink(info, null);
                return;
            }
        }
    }

    @Override
    public void showDialog(String title, String message) {
        switch (mode) {
            case 0:
                ((MainActivity) fragment.getActivity()).showAlert(title, message, null);
                return;
            default:
                ((BaseActivity) fragment.getActivity()).showAlert(title, message, null);
                return;
        }
    }

    @Override
    public void onSuccess(ApiRequest request, Object data) {
        // Expects data to be a UserProfile; any other type throws ClassCastException before
        // anything is posted.
        UserProfile profile = (UserProfile) data;
        ThreadUtils.runOnUiThread(new TaskDispatcher(16, this, profile));
    }

    @Override
    public void setLoading(boolean show) {
        switch (mode) {
            case 0: {
                Fragment fragment = this.fragment;
                if (show) {
                    ((MainActivity) fragment.getActivity()).showProgressWheel();
                } else {
                    ((MainActivity) fragment.getActivity()).hideProgressWheel();
                }
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                if (show) {
                    ((MainActivity) fragment.getActivity()).showProgressWheel();
                } else {
                    ((MainActivity) fragment.getActivity()).hideProgressWheel();
                }
                return;
            }
        }
    }

    @Override
    public void hideKeyboard() {
        int mode = this.mode;
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        ThreadUtils.runOnUiThread(new TaskDispatcher(17, this, error));
    }

    @Override
    public void openUrl(String message) {
        int mode = this.mode;
    }
}
