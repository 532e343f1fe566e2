/*
 * Acts as one callback object for several HomeFragment operations, with the kind given at
 * construction choosing how request results are handled. Every result is posted to the UI thread
 * of the fragment's activity and dropped when the fragment has no activity. For RequestCallback,
 * kind 0 casts the result to GsTokenRequest for DispatchTask 13 and sends failures to
 * SessionFailureTask. Other kinds cast it to AppConfig and run InvalidateRunnable 28, with
 * failures going to DispatchTask 17. ApiCallback results go to ClearTokenTask (0 on success, 1 on
 * error) whatever the kind. A pull to refresh and a dismissed flash message both mark the fragment
 * for reload and load the home screen.
 */
package app.home;

import androidx.fragment.app.Fragment;

import app.map.binder.SessionFailureTask;
import app.executor.DispatchTask;
import app.activities.InvalidateRunnable;
import app.ralrilix.GsTokenRequest;
import app.config.AppConfig;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import listeners.FlashListener;

public final class RefreshRunnable implements RequestCallback, FlashListener, ApiCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public final int kind;

    public RefreshRunnable(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new SessionFailureTask(apiError, 1));
                    return;
                }
                return;
            default:
                Fragment fragment2 = this.fragment;
                if (fragment2.getActivity() != null) {
                    fragment2.getActivity().runOnUiThread(new DispatchTask(17, this, apiError));
                }
                return;
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object result) {
        switch (this.kind) {
            case 0:
                // The cast runs before the attach check, so a wrong result type throws even when
                // the fragment is detached.
                GsTokenRequest gsTokenRequest = (GsTokenRequest) result;
                Fragment fragment = this.fragment;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new DispatchTask(13, this, gsTokenRequest));
                }
                return;
            default:
                AppConfig appConfig = (AppConfig) result;
                Fragment fragment2 = this.fragment;
                if (fragment2.getActivity() != null) {
                    fragment2.getActivity().runOnUiThread(new InvalidateRunnable(this, 28));
                }
                return;
        }
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, Object obj) {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearTokenTask(this, 0));
        }
    }

    @Override
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearTokenTask(this, 1));
        }
    }

    /** Pull to refresh reloads the home screen the same way a dismissed flash message does. */
    @Override
    public void onRefresh() {
        onFlashDismissed();
    }

    @Override
    public void onFlashDismissed() {
        HomeFragment homeFragment = this.fragment;
        // Set first, so the flag is already true when loadHomeScreen runs.
        homeFragment.needsReload = true;
        HomeFragment.loadHomeScreen(homeFragment);
    }
}
