/*
 * Receives request and result callbacks for an SSOActivityWebView and moves each onto the
 * activity's UI thread as a runnable. A distinct int is passed to ResultDispatcher and
 * DispatchRunnable for each kind of callback.
 */
package app.map.binder;

import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.OnResultCallback;

import accounts.ResultDispatcher;
import app.runnables.DispatchRunnable;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class SsoWebViewRequestCallbacks implements OnResultCallback, RequestCallback {

    public final SSOActivityWebView webView;

    public SsoWebViewRequestCallbacks(SSOActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        webView.runOnUiThread(new RequestFailureTask(this, request, error));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        // The success response must be an AppUserModel; any other type throws ClassCastException
        // here.
        AppUserModel user = ((AppUserModel) response);
        webView.runOnUiThread(new ResultDispatcher(this, user, request, 12));
    }

    @Override
    public void onResult(Boolean success, ApiError apiError) {
        // Neither the success flag nor the error is passed along; only the callback object and its
        // int reach the runnable.
        webView.runOnUiThread(new DispatchRunnable(this, 15));
    }
}
