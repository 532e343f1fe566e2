/*
 * Moves four callback kinds for an SSOActivityWebView onto the activity's UI thread. Request
 * failures and successes go through DispatchTask with 25 and 24. ApiRequest successes and errors
 * go through ResultDispatcher with 10 and 11.
 */
package app.map.binder;

import com.albelix.myfitapplib.SSOActivityWebView;

import accounts.DispatchTask;
import accounts.ResultDispatcher;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class SsoWebViewUiCallbacks implements ApiCallback, RequestCallback {

    public final SSOActivityWebView webView;

    public SsoWebViewUiCallbacks(SSOActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError e) {
        this.webView.runOnUiThread(new DispatchTask(25, this, e));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        // The success response must be an AppUserModel, otherwise the cast throws before anything
        // is posted.
        AppUserModel userResponse = (AppUserModel) response;
        this.webView.runOnUiThread(new DispatchTask(24, this, userResponse));
    }

    @Override
    public void onSuccess(ApiRequest request, Object response) {
        // Unlike the request path, the response is passed through uncast.
        this.webView.runOnUiThread(new ResultDispatcher(this, response, request, 10));
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        this.webView.runOnUiThread(new ResultDispatcher(this, error, request, 11));
    }
}
