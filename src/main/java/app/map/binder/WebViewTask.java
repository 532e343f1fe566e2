/*
 * Runnable for UI-thread work on a web activity: kind 0 sets the action bar title, and any other
 * kind injects a stylesheet into the loaded page.
 */
package app.map.binder;

import com.albelix.myfitapplib.ActivityWebView;

public final class WebViewTask implements Runnable {

    public final String script;

    public final int kind;
    public final ActivityWebView webView;

    public WebViewTask(ActivityWebView webView, String script, int i) {
        this.kind = i;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A non-empty web module name wins; otherwise script is used as the title.
                if (webView.getWebModule().name != null && !webView.getWebModule().name.isEmpty()) {
                    webView.getSupportActionBar().setTitle(webView.getWebModule().name);
                } else {
                    webView.getSupportActionBar().setTitle(script);
                }
                break;
            default: // injects the base64-encoded stylesheet into the page head
                // script must be base64 text, whose alphabet has no quote characters, so it can't
                // end the single-quoted string early; atob turns it back into CSS.
                webView.webView.loadUrl("javascript:(function() {" +
                        "            var parent = document.getElementsByTagName('head').item(0);" +
                        "            var style = document.createElement('style');" +
                        "            style.type = 'text/css';" +
                        "            style.innerHTML = window.atob('" + script + "');" +
                        "            parent.appendChild(style)})()");
                break;
        }
    }
}
