/*
 * Receives the result of a user request for a web activity, posting success (kind 13) and failure
 * (kind 14) to the UI thread. It also handles the flash message's button as a retry.
 */
package app.map.binder;

import accounts.DispatchTask;
import app.user.AppUserModel;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class WebViewListener implements RequestCallback, FlashMessageListener {

    public final ActivityWebView webView;

    public WebViewListener(ActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRequestSucceeded(BaseRequest requester, Object responseObject) {

        final AppUserModel user = ((AppUserModel) responseObject);

        webView.runOnUiThread(new DispatchTask(13, this, user));
    }

    @Override
    public void onRequestFailed(BaseRequest requester, ApiError error) {

        webView.runOnUiThread(new DispatchTask(14, this, error));
    }

    @Override
    public void onFlashMessage(FlashMessage message) {

        // A retry reloads the activity's web URL and hides the message only when a network is
        // available; otherwise the message stays up.
        if (AppUtils.isNetworkAvailable()) {
            webView.loadUrl(webView.webUrl);
            webView.flashMessage.hide(false);
        }
    }

}
