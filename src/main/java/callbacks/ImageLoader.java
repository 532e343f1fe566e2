/*
 * Routes an ApiRequest outcome to the UI thread. Kind 13 posts to the main looper and drives a
 * ClerkAuthCoordinator held in fragment. Every other kind wraps the request or error in a
 * DispatchTask, which reads this object's fields back, and posts it through the fragment's
 * activity.
 */
package callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.executor.DispatchTask;
import request.ApiError;

/**
 * Callback of the SSO token request a home tile makes before opening a native app module
 * (kind 29). fragment is the home BaseFragment, module the NativeAppModule and owner the tapped
 * HomeTile. The token request itself goes to DispatchTask kind 9, an error to kind 10, both on
 * the UI thread.
 */
public final class ImageLoader implements ApiCallback {

    public final Object fragment;
    public final Object module;
    public final Object owner;
    public final int kind;
    public final boolean flag;

    public ImageLoader(Object fragment, Object module, Object owner, int kind, boolean flag) {
        this.fragment = fragment;
        this.module = module;
        this.owner = owner;
        this.kind = kind;
        this.flag = flag;
    }

    public ImageLoader(Object fragment, Object module, Object owner, int kind) {
        this(fragment, module, owner, kind, false);
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // For kind 13, fragment is not a Fragment, so the cast in runOnUi would throw. A Handler
        // on the main looper reaches the same thread without needing an activity.
        if (kind == 13) {
            // Clerk profile fetch (fragment is the ClerkAuthCoordinator): the user is saved, so login is
            // done; the coordinator works on the main thread (its error dialog, the presenter).
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    ((app.clerk.ClerkAuthCoordinator) fragment).finishSession(app.clerk.CompletedStep.INSTANCE, null));
            // The return keeps the kind 13 outcome from also being dispatched as a DispatchTask.
            return;
        }
        runOnUi(new DispatchTask(9, this, request));
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        // A failed fetch reaches the coordinator as a LoginFailedOutcome that carries the error,
        // also on the main thread.
        if (kind == 13) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    ((app.clerk.ClerkAuthCoordinator) fragment).handleOutcome(null, new app.clerk.LoginFailedOutcome(error)));
            return;
        }
        runOnUi(new DispatchTask(10, this, error));
    }

    // A fragment no longer attached to an activity gets nothing.
    private void runOnUi(Runnable task) {
        // This cast requires fragment to be a Fragment for every kind except 13.
        FragmentActivity activity = ((Fragment) fragment).getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }
}
