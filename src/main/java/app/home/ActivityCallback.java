/*
 * Moves request results and integer events from background callers onto the UI thread of the
 * HomeFragment's activity. A failed request becomes a TokenFailureLogger of kind 1. A success and
 * each accepted value go to a DispatchTask with codes 14 and 16. Nothing is posted once the
 * fragment has no activity.
 */
package app.home;

import androidx.fragment.app.Fragment;

import app.executor.DispatchTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.events.ValueConsumer;

public final class ActivityCallback implements RequestCallback, ValueConsumer, io.reactivex.functions.Consumer<Object> {

    public final HomeFragment fragment;

    public ActivityCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TokenFailureLogger(apiError, baseRequest, 1));
        }
    }

    @Override
    public void accept(Object obj) {
        // accept expects an Integer, and any other type fails this cast with a ClassCastException.
        Integer num = (Integer) obj;
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DispatchTask(16, this, num));
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DispatchTask(14, this, obj));
        }
    }
}
