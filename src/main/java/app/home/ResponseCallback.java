/*
 * Posts request outcomes for HomeFragment to its activity's UI thread, with the kind given at
 * construction choosing the casts and targets. Kind 0 expects an AppUserModel for DispatchTask 12
 * and logs failures through TokenFailureLogger 0. Kind 1 expects a Module for DispatchTask 15.
 * Other kinds expect a HomeScreenRequest for DispatchTask 18 and send errors to DispatchTask 19. A
 * fragment with no activity drops the outcome.
 */
package app.home;

import androidx.fragment.app.Fragment;

import com.albelix.module.Module;

import app.executor.DispatchTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.user.AppUserModel;

public final class ResponseCallback implements RequestCallback {

    public final HomeFragment fragment;

    public final int kind;

    public ResponseCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Unused no-op failure hook.
    private void ignoreFailure(BaseRequest request, ApiError error) {
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new TokenFailureLogger(error, request, 0));
                }
                return;
            case 1:
                // Kind 1 failures are dropped without any UI work.
                break;
            default:
                Fragment fragment2 = this.fragment;
                if (fragment2.getActivity() != null) {
                    fragment2.getActivity().runOnUiThread(new DispatchTask(19, this, error));
                }
                break;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object obj) {
        switch (this.kind) {
            case 0:
                // Each cast runs before the attach check, so a result of the wrong type throws
                // even when the fragment is detached.
                AppUserModel appUserModel = (AppUserModel) obj;
                Fragment fragment = this.fragment;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new DispatchTask(12, this, appUserModel));
                    return;
                }
                return;
            case 1:
                Module module = (Module) obj;
                Fragment fragment2 = this.fragment;
                if (fragment2.getActivity() != null) {
                    fragment2.getActivity().runOnUiThread(new DispatchTask(15, this, module));
                    return;
                }
                return;
            default:
                HomeScreenRequest result = (HomeScreenRequest) obj;
                Fragment fragment3 = this.fragment;
                if (fragment3.getActivity() != null) {
                    fragment3.getActivity().runOnUiThread(new DispatchTask(18, this, result));
                    return;
                }
                return;
        }
    }
}
