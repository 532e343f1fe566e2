/*
 * Takes a string value handed back to a web client, strips every double quote from it, and posts a
 * WebViewTask with the result to the host activity's UI thread. When nothing is left after
 * stripping, a single space is posted instead. When the client has no host activity, nothing
 * happens.
 */
package com.albelix.utils;

import android.webkit.ValueCallback;

import com.albelix.myfitapplib.ActivityWebView;
import app.map.binder.FileChooserChromeClient;
import app.map.binder.WebViewTask;

public final class WebValueCallback implements ValueCallback {
    public final FileChooserChromeClient holder;

    public WebValueCallback(FileChooserChromeClient chromeClient) {
        this.holder = chromeClient;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // A non-String value throws ClassCastException, and a null one throws
        // NullPointerException. Example: abc wrapped in quotes becomes abc, while a bare pair of
        // quotes becomes empty and falls through to the space.
        String replace = ((String) obj).replace("\"", "");
        if (replace.length() > 0) {
            // hostWebView is read again in each branch, and a null host drops the value.
            ActivityWebView activityWebView = this.holder.hostWebView;
            if (activityWebView != null) {
                activityWebView.runOnUiThread(new WebViewTask(activityWebView, replace, 0));
                return;
            }
            return;
        }
        ActivityWebView activityWebView2 = this.holder.hostWebView;
        if (activityWebView2 != null) {
            activityWebView2.runOnUiThread(new WebViewTask(activityWebView2, " ", 0));
        }
    }
}
