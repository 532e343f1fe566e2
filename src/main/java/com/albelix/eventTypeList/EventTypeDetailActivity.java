/*
 * Shows the detail page for one event type. onCreate takes the event from the intent's parcel;
 * when there is none but an article id is given, it shows progress and starts an
 * EventTypeDetailRequest instead. loadContent fills the featured image, title, schedule button and
 * a web view whose HTML comes from a raw template with CSS and body placeholders substituted.
 * trackDetailView sends an analytics record for the view. The web view's lifecycle is forwarded in
 * onResume, onPause and onDestroy, which tolerate a web view that was never set.
 */
package com.albelix.eventTypeList;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth2.ApiRequest;
import app.clubs.ActionClickListener;
import app.config.AppConfig;
import app.dispatch.CallbackRouter;
import org.parceler.Parcels;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.EventTypeModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

public class EventTypeDetailActivity extends EventTypeTrackingBase {

    public static final int NO_FLAGS = 0;

    // set only if passed from INTENT:
    public EventTypeModule module;
    /**
     * Null until onCreate unwraps the intent extra; loadContent, trackDetailView and the menu
     * methods all branch on it.
     */
    public Event event = null;
    public String articleId;

    /**
     * Stays null when loadContent returns early, which is why the lifecycle methods catch
     * NullPointerException.
     */
    public WebView webView = null;

    public FlashMessage flashMessage;

    public EventTypeDetailActivity() {
        super(0);
    }

    //------- Log

    public final void trackDetailView(ApiRequest request) {

        AnalyticsEventRecorder recorder = createParams();

        recorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_EVENT_DETAIL_SUCESS.getValue(),"eventType");

        if (event != null && event.getId() != null) {
            recorder.putHeadParam(event.getId(), "sourceId");
            addTrackingData(event, recorder);
        } else {
            recorder.putHeadParam(articleId, "sourceId");
        }

        if (request != null) {
            recorder.putResponseInfo(request, true);
        }

        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }


    public final void showFlashMessage(String title, String subtitle) {
        // The flash message view is looked up on every call, so this works before loadContent has
        // run.
        this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        flashMessage.setTitleText(title);
        if (subtitle != null) {
            flashMessage.setSubTitleText(subtitle);
        }
        flashMessage.show();
    }


    public final void loadContent() {

        ImageView img = findViewById(R.id.featured_image);
        // With no event, shows the no-data message, hides the image and leaves the rest of the
        // page unfilled.
        if (event == null) {

            showFlashMessage(getString(R.string.default_error_title_no_data), null);
            img.setVisibility(View.GONE);
            return;
        }

        if (img != null) {
            if (event.getImage() != null) {
                img.setVisibility(View.VISIBLE);
                Uri u = Uri.parse(event.getImage());
                // Glide is skipped once the activity is finishing or destroyed, since Glide
                // refuses to start a load for a destroyed activity.
                if (!isFinishing() && !isDestroyed()) {
                    com.bumptech.glide.Glide.with(this).load(u).into(img);
                }

            } else {
                img.setVisibility(View.GONE);
            }
        }


        // Any NullPointerException while filling the page is swallowed, leaving later parts
        // unfilled. This includes a missing view.
        try {
            ((TextView) findViewById(R.id.title)).setText(event.getName());
            webView = (WebView) findViewById(R.id.content);

            String title1 = getString(R.string.mf_times_button_title);
            // Upper-cases the first character and lower-cases the rest, so "sEE TIMES" becomes
            // "See times".
            String capitalizedText = title1.substring(0, 1).toUpperCase() + title1.substring(1).toLowerCase();

            Button button = (Button) findViewById(R.id.seeScheduleButton);
            button.setText(R.string.mf_times_button_title);

            if (capitalizedText != null) {
                button.setText(capitalizedText);
            }

            // The button is hidden only when the event source is exactly "NONE"; a null source
            // leaves it visible.
            if(!"NONE".equals(event.getEventSource())){
                button.setVisibility(View.VISIBLE);
            }else {
                button.setVisibility(View.GONE);
            }

            button.setOnClickListener(new ActionClickListener(this,12));

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new EventTypeWebViewClient(this, 0));

            // The raw template holds the [CSS_FILE] and [BODY] placeholders replaced below.
            String template = AppUtils.readStream(getResources().openRawResource(R.raw.news_detal));



            String cssPath = event.getCssPath();
            // Without a CSS path the placeholder is replaced with "", so no literal [CSS_FILE] is
            // left in the page.
            if (cssPath!= null)
                template = template.replace("[CSS_FILE]", cssPath);
            else
                template = template.replace("[CSS_FILE]", "");


            // The literal text "null" is treated like a missing description and gives an empty
            // body.
            if(event.getLongDescription() != null && !event.getLongDescription().toString().equals("null")) {
                template = template.replace("[BODY]", event.getLongDescription());
            } else {
                template = template.replace("[BODY]", "");
            }
            // Loading with the server URL as base lets relative links and assets in the HTML
            // resolve against the server.
            webView.loadDataWithBaseURL(Preferences.getServerUrl(App.instance), template, "text/html", "utf8", null);

        } catch (NullPointerException ignored) { }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_type_detail_activity);
        setupActionBar();
        AppUtils.setupToolbar(this, true);
        getSupportActionBar().setTitle("");

        analyticsEventType = AnalyticsEventType.NEWS_ARTICLE_VIEW;

        event = (Event) Parcels.unwrap(getIntent().getParcelableExtra(Event.PARCEL_KEY));
        module = (EventTypeModule) Parcels.unwrap(getIntent().getParcelableExtra("Module_PARCEL_KEY"));

        try {
            articleId = getIntent().getStringExtra("detail_view_article_id");

        } catch (NullPointerException ignored) { }

        // String.valueOf turns a missing id into the text "null" rather than passing null.
        getSourceInfo().setMeta1(String.valueOf(event == null ? articleId : event.getId()));

        // The remote fetch runs only when no event was passed and an article id was; with neither,
        // nothing is loaded.
        if (event == null && articleId != null) {
            showProgress();
            EventTypeDetailRequest request = new EventTypeDetailRequest(new CallbackRouter(this, 8));
            request.event = null;
            Preferences.getServerUrl(App.instance);
            AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_SL_API_URL", null);
            request.eventTypeId = articleId;
            request.execute();
        } else if (event != null) {
            loadContent();
            trackDetailView(null);
        }

        finishCreate();

        EventTypeModule m = (EventTypeModule) getModule();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try { webView.onResume(); } catch (NullPointerException ignored) {}
    }

    @Override
    public final void onPause() {
        super.onPause();
        try { webView.onPause(); } catch (NullPointerException ignored) {}
    }

    @Override
    public final void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        try { webView.destroy(); } catch (NullPointerException ignored) {}
        super.onDestroy();
    }



    @Override


    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_detail_menu, menu);
        // Hides sharing when no event was passed at creation time.
        if (event == null) {
            menu.findItem(R.id.share_button).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and hides sharing when an event is present, so
        // together with onCreateOptionsMenu the item stays hidden in both cases.
        if (event != null) {
            menu.findItem(R.id.share_button).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Reports the share item as handled so it does not reach the base class.
        if (item.getItemId() == R.id.share_button) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }




}
