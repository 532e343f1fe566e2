/*
 * Shows a single info article. The article arrives either as a parceled Info in the intent or as
 * an article id that is fetched from the API. loadArticle fills the featured image, the title and
 * a WebView built from a raw HTML template with the CSS link and body filled in. The share menu
 * item appears only once an Info is present, and sharing sends a plain-text chooser intent and
 * records two analytics events. The WebView's pause, resume and destroy calls follow the activity
 * lifecycle, and each is skipped while the WebView is still null.
 */
package com.albelix.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ActionDispatcher;

import com.albelix.abbeycroftleisure.R;
import com.albelix.eventTypeList.EventTypeWebViewClient;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.SourceInfo;

import app.config.AppConfig;

import org.parceler.Parcels;

import request.BaseRequest;

import unnamed.ComposeUtils;

public class InfoDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public String articleId = null;
    public FlashMessage flashMessage;
    public Info info = null;

    public WebView webView = null;

    /**
     * Passed to the InfoDetailResponseHandler in onCreate, so the fetched article is delivered
     * back through this dispatcher.
     */
    public final ActionDispatcher responseCallback = new ActionDispatcher(this, 10);

    /**
     * request is null when the article came from the intent, and then no response fields are
     * recorded. For method 1 the request params are logged as "body"; for other methods they are
     * logged as "params". The success flag and the 200 status are fixed values, not taken from a
     * response.
     */
    public final void logArticleView(BaseRequest request) {
        AnalyticsEventRecorder eventRecorder = newRecorder();

        AnalyticsEvent analyticsEvent = AnalyticsEvent.INFO_ARTICLE_VIEW_SUCCESS;
        eventRecorder.putHeadParam(analyticsEvent.getValue(), "eventType");
        eventRecorder.putHeadParam(this.info.getId(), "sourceId");
        eventRecorder.putDetailParam("infoArticleId", this.info.getId());
        eventRecorder.putDetailParam("infoArticleName", this.info.getTitle());

        if (request != null) {
            eventRecorder.putResponseParam(request.url, "url");
            eventRecorder.putResponseParam(request.deadline, "duration");
            if (request.method == 1) {
                eventRecorder.putResponseParam(request.params, "body");
                eventRecorder.putResponseParam(null, "params");
            } else {
                eventRecorder.putResponseParam(null, "body");
                eventRecorder.putResponseParam(request.params, "params");
            }
            eventRecorder.putResponseParam(true, "success");
            eventRecorder.putResponseParam(200, "httpStatus");
        }
        eventRecorder.sendEvent();
        eventRecorder.submitRecordsAsync();
    }

    public final void showError(String title, String subtitle) {
        resetState();
        AppUtils.setProgressVisible(this, true);
        getToolbar().setSubtitle("");

        // The flash view is looked up again and kept in the field. The title is always set, while
        // the subtitle is set only when one is given.
        FlashMessage message = this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        message.setTitleText(title);

        if (subtitle != null) {
            message.setSubTitleText(subtitle);
        }
        message.show();
    }

    public final void loadArticle() {
        // With no article loaded there is nothing to render, so the no-data error is shown
        // instead.
        if (info == null) {
            showError(getString(R.string.default_error_title_no_data), null);
            return;
        }

        AppUtils.setProgressVisible(InfoDetailActivity.this, true);
        InfoDetailActivity.this.getToolbar().setSubtitle("");
        ImageView featuredImg = (ImageView) InfoDetailActivity.this.findViewById(R.id.featured_image);

        if (featuredImg != null) {
            // A missing featuredImgAuto counts as false; without an image URL the image is hidden.
            if (!Boolean.TRUE.equals(info.getFeaturedImageAuto()) && info.getImageUrl() != null) {
                featuredImg.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(info.getImageUrl());

                // Glide rejects loads for an activity that is finishing or destroyed, so the image
                // load is skipped in that case.
                if ((InfoDetailActivity.this.isFinishing() || InfoDetailActivity.this.isDestroyed())) {
                } else {
                    com.bumptech.glide.Glide.with(InfoDetailActivity.this).load(uri).into(featuredImg);
                }
            } else {
                featuredImg.setVisibility(View.GONE);
            }
        }

        // The date view is hidden when the layout has one; if it is absent, the
        // NullPointerException is swallowed.
        try {
            ((TextView) findViewById(R.id.date)).setVisibility(View.GONE);
        } catch (NullPointerException ex) {
        }

        try {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(info.getTitle());

            // The raw template holds [CSS_FILE] and [BODY] placeholders, and a missing value
            // replaces its placeholder with an empty string. Any NullPointerException in this
            // block, such as a missing title or content view, stops rendering silently.
            String template = AppUtils.readStream(getResources().openRawResource(R.raw.news_detal));
            String cssFilePath = info.getCssPath();
            String body;
            if (cssFilePath != null)
                body = template.replace("[CSS_FILE]", cssFilePath);
            else
                body = template.replace("[CSS_FILE]", "");

            if (info.getBody() != null)
                body = body.replace("[BODY]", info.getBody());
            else
                body = body.replace("[BODY]", "");

            webView = findViewById(R.id.content);
            webView.getSettings().setJavaScriptEnabled(true);
            BaseActivity.configureWebView(webView);
            webView.setWebViewClient(new EventTypeWebViewClient(this, 1));
            // The server URL is the base, so relative links and resource paths in the article body
            // resolve against the server.
            webView.loadDataWithBaseURL(Preferences.getServerUrl(App.instance), body, "text/html", "utf8", null);
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.news_info_detail_activity);
        resetState();
        analyticsEventType = AnalyticsEventType.INFO_ARTICLE_VIEW;
        super.onCreate(bundle);
        getToolbar().setSubtitle("");

        // Unwraps the Info written by Info$$Parcelable, if the intent carries one.
        info = (Info) Parcels.unwrap(getIntent().getParcelableExtra(Info.PARCEL_KEY));

        try {
            articleId = getIntent().getStringExtra("detail_view_article_id");
        } catch (NullPointerException ignored) {
        }

        // There are three cases. A parceled Info is rendered at once and logged without a request.
        // An id alone shows loading and fetches apiBase + "/proxy/info/item/" + id, for example
        // ".../proxy/info/item/42". With neither, nothing is rendered here.
        if (info == null && articleId != null) {
            showLoading();
            String str = this.articleId;
            ActionDispatcher dispatcher = this.responseCallback;
            InfoDetailResponseHandler request = new InfoDetailResponseHandler(dispatcher);
            request.bodyKey = null;
            request.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/info/item/", str);
            request.execute();
        } else if (info != null) {
            loadArticle();
            invalidateOptionsMenu();
            logArticleView(null);
        }
        SourceInfo sourceInfo = getSourceInfo();
        // meta1 holds the Info id when an Info exists and the intent's article id otherwise. When
        // both are absent, String.valueOf gives "null".
        String str = String.valueOf(info == null ? (Object) articleId : (Object) info.getId());
        sourceInfo.setMeta1(str);
        trackScreenView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_detail_menu, menu);
        MenuItem item = menu.findItem(R.id.share_button);

        // Sharing needs the article's share fields, so the item is shown only once info is set.
        // The invalidateOptionsMenu call after loadArticle makes this run again.
        if (info != null) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // webView stays null until loadArticle reaches the WebView setup, so the destroy call is
        // guarded.
        try {
            webView.destroy();
        } catch (NullPointerException e) {
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == R.id.share_button) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Subject and body come from the JSON's type-1 sharing entry and may be null if there
            // was none.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.info.getShareSubject());
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.info.getShareBody());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_Heading)));

            // The share is recorded twice: once through AppUtils.logEvent and once through an
            // event recorder carrying the article id and title.
            AppUtils.logEvent(
                    AnalyticsEventType.SHARE,
                    getModule(),
                    AppConfig.getInstance().getCurrentClub().id,
                    EventSourceType.NATURAL,
                    info.getUrl(),
                    String.valueOf(info.getId()),
                    "INFO_ARTICLE"
            );

            AnalyticsEventRecorder eventRecorder = newRecorder();
            AnalyticsEvent analyticsEvent = AnalyticsEvent.INFO_ARTICLE_SHARE_SUCCESS;
            eventRecorder.putHeadParam(analyticsEvent.getValue(), "eventType");
            eventRecorder.putHeadParam(String.valueOf(info.getId()), "sourceId");
            eventRecorder.putHeadParam(true, "confirmed");
            eventRecorder.putDetailParam("sharedChannel", null);
            eventRecorder.putDetailParam("infoArticleId", info.getId());
            eventRecorder.putDetailParam("infoArticleName", info.getTitle());
            eventRecorder.sendEvent();

            eventRecorder.submitRecordsAsync();

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // webView may still be null if no article was rendered.
        try {
            webView.onPause();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            webView.onResume();
        } catch (NullPointerException e) {
        }
    }
}
