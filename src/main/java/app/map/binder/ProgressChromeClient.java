/*
 * WebChromeClient that overrides progress updates to do nothing.
 */
package app.map.binder;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) { /* progress updates are ignored */ }
}
