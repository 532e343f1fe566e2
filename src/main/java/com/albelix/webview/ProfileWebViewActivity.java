/*
 * Builds a WebView in code, uses it as the whole content view and loads the URL from the intent.
 * Each extra is optional, and a missing one is simply skipped.
 */
package com.albelix.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.map.binder.BaseActivity;
import webprofile.ProfileWebViewCompanion;

/**
 * Shows one web page (privacy policy, legal info) given by the "web_url" extra, titled with the
 * "web_name" extra.
 */
public class ProfileWebViewActivity extends BaseActivity {
    public static final ProfileWebViewCompanion Companion = new ProfileWebViewCompanion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links open inside this WebView instead of being handed off to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String name = getIntent().getStringExtra("web_name");
        if (name != null) {
            setTitle(name);
        }
        String url = getIntent().getStringExtra("web_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
