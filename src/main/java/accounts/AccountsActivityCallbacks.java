/*
 * Counterpart of AccountCallbacks for AccountsFragment inside AccountsActivity. It receives
 * login-flow, request and API callbacks and forwards them to the fragment, to its activity, or to
 * a task posted on the UI thread. The mode is fixed at construction: mode 0 calls back into the
 * fragment's loginWithProvider, and AccountsClickListener creates mode 3 for the unified login.
 * Activity calls cast getActivity(), so the fragment must be attached to an activity of the cast
 * type when they arrive.
 */
package accounts;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.accounts.AccountsActivity;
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

// Callbacks of AccountsFragment; mode selects the flow they serve.
public final class AccountsActivityCallbacks implements NavigationView, ApiCallback, RequestCallback {

    /**
     * 0 selects the loginWithProvider and AccountsActivity branches; any other value takes the
     * defaults.
     */
    public final int mode;
    public final AccountsFragment fragment;

    public AccountsActivityCallbacks(AccountsFragment fragment, int mode) {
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
                // In mode 0 the permission response itself is not read; the fragment's
                // loginWithProvider is called directly on the calling thread.
                fragment.loginWithProvider();
                return;
            default:
                // Other modes post a DispatchRunnable tagged 5 instead of touching the fragment
                // here.
                ThreadUtils.runOnUiThread(new DispatchRunnable(this, 5));
                return;
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Failure and success both post a task to the UI thread, because these callbacks may come
        // from a background thread.
        ThreadUtils.runOnUiThread(new AccountsTask(this, error, request, 3));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object data) {
        ThreadUtils.runOnUiThread(new DispatchTask(1, this, data));
    }

    @Override
    public void showMessage(String link) {
        switch (mode) {
            case 0: {
                // Both branches wrap the link in a DeepLinkInfo marked as a licence check; only
                // the activity type used for the cast differs.
                DeepLinkInfo info = new DeepLinkInfo(link);
                info.isLicenceCheck = true;
                ((AccountsActivity) fragment.getActivity()).handleDeepLink(info, null);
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
                ((AccountsActivity) fragment.getActivity()).showAlert(title, message, null);
                return;
            default:
                ((BaseActivity) fragment.getActivity()).showAlert(title, message, null);
                return;
        }
    }

    @Override
    public void onSuccess(ApiRequest request, Object data) {
        // data must be a UserProfile, otherwise the cast throws before the task is posted.
        UserProfile profile = (UserProfile) data;
        ThreadUtils.runOnUiThread(new TaskDispatcher(26, this, profile));
    }

    @Override
    public void setLoading(boolean show) {
        switch (mode) {
            case 0: {
                Fragment fragment = this.fragment;
                // Both modes show or hide the wheel through AccountsActivity.
                if (show) {
                    ((AccountsActivity) fragment.getActivity()).showProgressWheel();
                } else {
                    ((AccountsActivity) fragment.getActivity()).hideProgressWheel();
                }
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                if (show) {
                    ((AccountsActivity) fragment.getActivity()).showProgressWheel();
                } else {
                    ((AccountsActivity) fragment.getActivity()).hideProgressWheel();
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
        ThreadUtils.runOnUiThread(new TaskDispatcher(27, this, error));
    }

    @Override
    public void openUrl(String message) {
        int mode = this.mode;
    }
}
