/*
 * Opens a web module signed in. onCreate settles the provider id and sets isRetryPending. Each
 * loadUrl checks for a token before it loads. requestToken starts the token fetch, whose result is
 * handed back through a TaggedHolder of kind 21. Once accessToken is set, loadUrl attaches it as
 * the member token and the bearer header. applyTokenBody adds further string headers, and
 * handleSettingsResult shows a retry message when the fetch fails.
 */
package com.albelix.myfitapplib;

import android.os.Bundle;

import app.map.binder.SsoWebViewCallbacks;
import app.runnables.TaggedHolder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.SourceInfo;

import java.util.Iterator;

import org.json.JSONObject;

import request.ApiError;
import request.GetTokenRequest;

/**
 * A web module page that is opened signed in: before the page loads, a single sign-on token for
 * the module's identity provider is fetched and passed to the page as the member token and as a
 * bearer Authorization header.
 */
public class SSOActivityWebView extends ActivityWebView {

    /** Token request kind whose result the TaggedHolder hands back to this screen. */
    private static final int TOKEN_REQUEST_KIND = 21;

    /**
     * The provider whose token is requested. It comes from the intent extra, or else from the
     * module.
     */
    public String providerId;
    /**
     * Null until a token has been fetched. While it is null, loadUrl requests a token instead of
     * loading the page.
     */
    public String accessToken;
    /** Set when the provider signs in without a token, so the page loads without one. */
    public Boolean allowMissingToken = Boolean.FALSE;
    /** Where this page was opened from; deep links opened by the page keep it. */
    public SourceInfo deepLinkContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extra wins over the module's provider id. With neither, providerId stays
        // null, and pages load without a token.
        providerId = getIntent().getStringExtra("providerId");
        if (providerId == null && getModule() != null) {
            providerId = getModule().getProviderIdAsString();
        }
        deepLinkContext = getSourceInfo();
        // Everything loadUrl reads is set before super.onCreate, so the values are already in
        // place if the parent loads a page during its own setup.
        isRetryPending = true;
        super.onCreate(savedInstanceState);
    }

    /** Loads the page once a token is there, and fetches the token first otherwise. */
    @Override
    public void loadUrl(String url) {
        // Returns without loading the page. The page loads on a later loadUrl call once
        // accessToken is set. Setting allowMissingToken, or having a null providerId, skips the
        // fetch.
        if (accessToken == null && !Boolean.TRUE.equals(allowMissingToken) && providerId != null) {
            requestToken();
            return;
        }
        // With allowMissingToken set and no token, the page loads without adding a member token or
        // an Authorization header.
        if (accessToken != null) {
            memberToken = accessToken;
            // For example, the token abc gives the header value "Bearer abc".
            extraHeaders.put("Authorization", "Bearer " + accessToken);
        }
        super.loadUrl(url);
    }

    private void requestToken() {
        // The progress shown here stays until the token result is handled. handleSettingsResult
        // hides it on failure.
        showProgress();
        GetTokenRequest request = new GetTokenRequest(new TaggedHolder(TOKEN_REQUEST_KIND, this, providerId));
        request.addParam("providerId", providerId);
        if (getModule() != null) {
            // moduleId is sent only when a module is attached.
            request.addParam("moduleId", getModule().getId());
        }
        request.execute();
    }

    /** Extra values the token response asks to send with the page request, as headers. */
    public void applyTokenBody(JSONObject tokenBody) {
        // Only string values become headers. Numbers, booleans, nested objects and arrays in the
        // response are skipped.
        Iterator<String> keys = tokenBody.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = tokenBody.opt(key);
            if (value instanceof String) {
                extraHeaders.put(key, (String) value);
            }
        }
    }

    /** Shows why the provider's sign-in settings could not be used, with a retry. */
    public void handleSettingsResult(ApiError error) {
        // The progress that requestToken showed is hidden before the error message appears.
        hideProgress();
        flashMessage.setTitleText(error.getError());
        flashMessage.setSubTitleText(error.getDescription());
        flashMessage.setReTryButtonText(getString(R.string.re_try));
        flashMessage.setOnButtonClickListener(new SsoWebViewCallbacks(this, 0));
        flashMessage.show();
    }
}
