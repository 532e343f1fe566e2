/*
 * Receives data URLs sent from page script and passes the data and MIME type to
 * ActivityWebView.saveBase64Download for the owning activity.
 */
package app.map.binder;

import android.webkit.JavascriptInterface;

import com.albelix.myfitapplib.ActivityWebView;

public final class BlobReceiver {
    public final ActivityWebView webView;

    public BlobReceiver(ActivityWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void receiveBlob(String blobData, String mimeType, String filename) {
        ActivityWebView.saveBase64Download(webView, blobData, mimeType);
    }
}
