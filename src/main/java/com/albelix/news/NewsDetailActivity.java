/*
 * Shows one news article, either passed in as a parceled News or fetched from the API when only an
 * article id is given. onCreate decides which: with a News it renders the article and records the
 * view at once; with only an id it shows loading and runs a NewsDetailRequest whose result goes to
 * responseCallback. renderArticle fills the featured image, title, date and a WebView built from a
 * raw HTML template. The WebView is only created in renderArticle, so the lifecycle methods
 * tolerate it being null, and the share item is shown only while news is known.
 */
package com.albelix.news;

import app.callback.ImageViewTarget;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;


import org.parceler.Parcels;

import request.BaseRequest;

public class NewsDetailActivity extends BaseActivity  {
    /**
     * Null when the intent carried no News; rendering, the menus and sharing all branch on or read
     * it.
     */
    public News news = null;
    public WebView webView = null;
    public FlashMessage flashMessage;
    /**
     * Taken from the intent extra; used as the analytics source id and, when no News was passed,
     * as the last path segment of the fetch URL.
     */
    public String articleId;

    public static final int ZERO_VALUE = 0;

    /**
     * Builds and sends one article-view analytics record. Pass null for an article that came with
     * the intent, or the finished request to also attach its URL, deadline and parameters. news
     * must be non-null, because its id and title are read unconditionally.
     */
    public final void trackArticleView(BaseRequest request) {
        // Record analytics
        AnalyticsEventRecorder recorder = createEventRecorder();
        recorder.putHeadParam(AnalyticsEvent.NEWS_ARTICLE_VIEW_SUCCESS.getValue(), "eventType");
        recorder.putHeadParam(this.articleId, "sourceId");
        recorder.putDetailParam("newsArticleId", news.getId());
        recorder.putDetailParam("newsArticleName", news.getTitle());
        if (request != null) {
            recorder.putResponseParam(request.url, "url");
            recorder.putResponseParam(request.deadline, "duration");
            // method 1 sends the params as the request body
            if (request.method == 1) {
                recorder.putResponseParam(request.params, "body");
                recorder.putResponseParam(null, "params");
            } else {
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(request.params, "params");
            }
            recorder.putResponseParam(true, "success");
            // Status 200 is written as a constant together with success true.
            recorder.putResponseParam(HttpURLConnection.HTTP_OK, "httpStatus");
        }
        // The event is sent before the records are submitted, the same order the share handler
        // uses.
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /**
     * Draws the article into the layout; without news it shows the no-data flash message and hides
     * the featured image instead.
     */
    public final void renderArticle() {

        // Set featured image
        final ImageView featuredImageView = (ImageView) this.findViewById(R.id.featured_image);

        if (news == null) {
            String titleText = getString(R.string.default_error_title_no_data);
            flashMessage = this.findViewById(R.id.flash_message);
            flashMessage.setTitleText(titleText);
            flashMessage.show();
            featuredImageView.setVisibility(View.GONE);
            return;
        }
        if (featuredImageView != null) {
            // The image is shown only when the article has an image URL and its auto flag is not
            // TRUE; a null flag counts as not TRUE, so such articles still show the image.
            if (!Boolean.TRUE.equals(news.getFeaturedImageAuto()) && this.news.getImageUrl() != null) {
                featuredImageView.setVisibility(View.VISIBLE);

                Uri imageUrl = Uri.parse(this.news.getImageUrl());
                // Glide is not started for an activity that is finishing or destroyed, and the
                // image view then stays visible but empty.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    RequestBuilder imageRequest = com.bumptech.glide.Glide.with(this).asBitmap().load(imageUrl);
                    imageRequest.into(new ImageViewTarget(featuredImageView, 3));
                }
            } else {
                featuredImageView.setVisibility(View.GONE);
            }
        }

        // Set title and date
        try {
            ((TextView) findViewById(R.id.title)).setText(this.news.getTitle());
            // A missing view throws here; the catch at the end then skips the rest of the
            // rendering, including the web view. A null publish date leaves the date empty.
            TextView dateView = (TextView) findViewById(R.id.date);
            Date date = this.news.getPublishDate();
            if (date != null) {
                dateView.setText(DateUtils.formatDateTime(App.instance, date.getTime(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
            }

            // create html and load
            this.webView = (WebView) findViewById(R.id.content);
            BaseActivity.configureWebView(webView);
            // JavaScript is enabled after the shared configuration runs, so this setting wins over
            // whatever configureWebView chose.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new EventTypeWebViewClient(this, 2));

            // The template holds the [CSS_FILE] and [BODY] tokens that are substituted below.
            InputStream inputStream = this.getResources().openRawResource(R.raw.news_detal);

            String html = AppUtils.readStream (inputStream);

            String css = this.news.getCssPath();
            if (css != null) {
                // A css path of "news.css" turns [CSS_FILE] into news.css; a null path or body
                // replaces its token with an empty string so no token text reaches the page.
                html = html.replace("[CSS_FILE]", css);
            } else {
                html = html.replace("[CSS_FILE]", "");
            }

            if (this.news.getBody() != null ) {
                html =  html.replace("[BODY]", this.news.getBody());
            } else {
                html = html.replace("[BODY]", "");
            }

           // The server URL is the base so relative links and assets in the article body resolve
           // against it.
           webView.loadDataWithBaseURL(Preferences.getServerUrl(App.instance),html, "text/html", "utf8", null);
        } catch (NullPointerException exc){}
    }

    /**
     * Passed to the fetch request started in onCreate, which reports its outcome through it.
     */
    public final ActionDispatcher responseCallback = new ActionDispatcher(this, 18);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info_detail_activity);

        this.setupToolbar() ;
        AppUtils.applyWindowStyle(this, true);

        getSupportActionBar().setTitle("");

        analyticsEventType = AnalyticsEventType.NEWS_ARTICLE_VIEW;
        // If no News arrives here, the branch below falls back to the article id.
        news = (News) Parcels.unwrap(getIntent().getParcelableExtra("News_PARCEL_KEY"));

        try {
            this.articleId = (String) getIntent().getStringExtra("detail_view_article_id");
        } catch (NullPointerException exc)
        {}

        this.getSourceInfo().setMeta1(String.valueOf(this.news == null ? this.articleId : this.news.getId()));

        // With neither a News nor an id, nothing is rendered or fetched and only the screen event
        // is tracked.
        if( news == null && this.articleId != null) {

            showLoading();

            NewsDetailRequest request = new NewsDetailRequest(responseCallback);
            request.news = null;
            // For article id 42 this gives the API base followed by /proxy/news/item/42.
            request.url = Preferences.getApiBaseUrl(App.instance) + "/proxy/news/item/" + this.articleId;
            request.execute();

        } else if( news != null) {
           renderArticle();
           trackArticleView(null);
        }

        this.trackScreenEvent() ;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // webView is assigned only inside renderArticle, so it is null while a fetch is
            // pending or when rendering stopped early; the catch covers that here and in onPause
            // and onDestroy.
            this.webView.onResume();
        } catch (NullPointerException exc) {}

    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.webView.onPause();
        } catch (NullPointerException exc) {}

    }

    @Override
    public final void onDestroy() {
        try {
            this.webView.destroy();
        } catch (NullPointerException exc) {}
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.news_detail_menu, menu);

        //Hide share option if news is null
        if(news == null){
            MenuItem item = menu.findItem(R.id.share_button);
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        //Show share option if news is not null
        if(news != null){
            // Android calls this before the menu is shown, so the item becomes visible once news
            // is set; it is never hidden again here.
            MenuItem item = menu.findItem(R.id.share_button);
            item.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.share_button) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // news is read directly; the share item is only made visible while news is non-null.
            share.putExtra(Intent.EXTRA_SUBJECT, this.news.getShareSubject());
            share.putExtra(Intent.EXTRA_TEXT, this.news.getShareBody());
            startActivity(Intent.createChooser(share, getString(R.string.Share_Heading)));

            //CALL Analytic Event api
            AppUtils.trackEvent(AnalyticsEventType.SHARE, this.getModule(), AppConfig.getInstance().getCurrentClub().id, EventSourceType.NATURAL, this.news.getUrl(), String.valueOf(this.news.getId()), "NEWS_ARTICLE");

            // Record analytics
            AnalyticsEventRecorder recorder = this.createEventRecorder();
            // Recorded as confirmed with no channel, since the chooser's result is never read
            // back.
            recorder.putHeadParam(AnalyticsEvent.NEWS_ARTICLE_SHARE_SUCCESS.getValue(), "eventType");
            recorder.putHeadParam(articleId, "sourceId");
            recorder.putHeadParam(true, "confirmed");
            recorder.putDetailParam("sharedChannel", null);
            recorder.putDetailParam("newsArticleId", news.getId());
            recorder.putDetailParam("newsArticleName", news.getTitle());
            recorder.sendEvent();
            recorder.submitRecordsAsync();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
