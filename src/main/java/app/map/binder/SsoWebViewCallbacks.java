/*
 * Adapts flash-message and navigation callbacks onto an SSOActivityWebView. Most of them reload
 * the view's webUrl. A message is turned into a licence-check deep link, and hideKeyboard closes
 * the screen. setLoading, showDialog and openUrl do nothing.
 */
package app.map.binder;

import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

public final class SsoWebViewCallbacks implements FlashMessageListener, NavigationView {

    public final SSOActivityWebView webView;

    public final int index;

    public SsoWebViewCallbacks(SSOActivityWebView webView, int index) {
        this.index = index;
        this.webView = webView;
    }


    /**
     * The listener argument is ignored; the call only resets the web view's state and reloads its
     * URL.
     */
    @Override
    public void setListener(PermissionResponse listener) {
        this.webView.resetState();
        this.webView.loadUrl(this.webView.webUrl);
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // Both branches do the same thing, hiding the flash message and then reloading, so index
        // has no effect on the outcome.
        switch (index) {
            case 0:
                this.webView.flashMessage.hide(true);
                this.webView.loadUrl(this.webView.webUrl);
                break;
            default:
                this.webView.flashMessage.hide(true);
                this.webView.loadUrl(this.webView.webUrl);
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showMessage(String msg) {
        // The message text is used as the link itself, marked as a licence check, and routed with
        // the web view's deep link context.
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(msg);
        deepLinkInfo.isLicenceCheck = true;
        webView.handleDeepLink(deepLinkInfo, webView.deepLinkContext);
    }

    @Override
    public void showDialog(String title, String msg) {
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void hideKeyboard() {
        // Finishes the web view activity.
        webView.finish();
    }
}
