/*
 * Shows a failed provider user request of an SSO web view: the task is built with the callbacks
 * owner, the request and the error, and run() hides the owner's web view progress and fills that
 * web view's flash message from the error.
 */
package app.map.binder;

import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.FlashMessage;

import request.ApiError;
import request.BaseRequest;

/**
 * Run on the UI thread when a provider user request of an SSO web view fails: the progress goes
 * away and the error is shown in the screen's flash message.
 */
public final class RequestFailureTask implements Runnable {
    public final SsoWebViewRequestCallbacks owner;
    public final BaseRequest request;
    public final ApiError error;

    public RequestFailureTask(SsoWebViewRequestCallbacks owner, BaseRequest request, ApiError error) {
        this.owner = owner;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        SSOActivityWebView webView = owner.webView;
        webView.hideProgress();
        FlashMessage flashMessage = webView.flashMessage;
        // Title and subtitle are both set before show(), so the message appears with both texts of
        // this error.
        flashMessage.setTitleText(error.getError());
        flashMessage.setSubTitleText(error.getDescription());
        flashMessage.show();
    }
}
