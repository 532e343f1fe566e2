/*
 * Receives the results of a profile API request and a slot-count request for a web activity. It
 * posts each outcome to the UI thread as a DispatchTask, kinds 15 to 18, so the activity's views
 * are only touched there.
 */
package app.map.binder;

import accounts.DispatchTask;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.gsActivity.entity.SlotCount;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.ProfileFetchRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class WebViewCallbacks implements ApiCallback, RequestCallback {

    public final ActivityWebView webView;

    public WebViewCallbacks(ActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onSuccess(ApiRequest requester, Object responseObject) {
        // The response must be a ProfileFetchRequest, or the cast throws ClassCastException before
        // anything is posted.
        final ProfileFetchRequest request = (ProfileFetchRequest) responseObject;

        webView.runOnUiThread(new DispatchTask(15, this, request));
    }

    @Override
    public void onError(ApiRequest requester, ApiError error) {
        webView.runOnUiThread(new DispatchTask(16, this, error));
    }

    @Override
    public void onRequestSucceeded(BaseRequest requester, Object responseObject) {
        // Likewise, this result must be a SlotCount.
        final SlotCount _data = (SlotCount) responseObject;

        webView.runOnUiThread(new DispatchTask(17, this, _data));
    }

    @Override
    public void onRequestFailed(BaseRequest requester, ApiError error) {

        webView.runOnUiThread(new DispatchTask(18, this, error));
    }
}
