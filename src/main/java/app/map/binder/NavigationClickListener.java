/*
 * Click listener for the web activity's navigation buttons; kind 0 moves the page back in history
 * and any other kind moves it forward.
 */
package app.map.binder;

import android.view.View;

import com.albelix.myfitapplib.ActivityWebView;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final ActivityWebView webView;

    public NavigationClickListener(ActivityWebView webView, int i) {
        this.kind = i;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                webView.webView.goBack();
                break;
            default:
                webView.webView.goForward();
                break;
        }
    }
}
