/*
 * WebView that catches a NullPointerException thrown during window-focus handling, so that
 * exception cannot crash the hosting screen.
 */
package com.albelix.myfitapplib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
        } catch (NullPointerException e) {
        }

    }
}
