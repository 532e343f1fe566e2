package com.albelix.esWeb;

import com.albelix.myfitapplib.ActivityWebView;

/** The web view screen used for ES provider modules; it behaves as {@link ActivityWebView}. */
public class ESWebViewActivity extends ActivityWebView {
}
