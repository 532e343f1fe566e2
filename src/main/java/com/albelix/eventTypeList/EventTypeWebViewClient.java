/*
 * Handles link taps inside a WebView for several detail screens. type chooses which activity class
 * handles internal deep links. Every other URL goes through handleUrl, which turns tel, mailto and
 * .pdf links into system intents and opens anything else in the app's own web view activity.
 */
package com.albelix.eventTypeList;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albelix.info.InfoDetailActivity;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;
import com.albelix.news.NewsDetailActivity;
import com.albelix.rewards.RewardDetailActivity;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import org.parceler.Parcels;

public final class EventTypeWebViewClient extends WebViewClient {

    /**
     * 0 means EventTypeDetailActivity, 1 InfoDetailActivity, 2 NewsDetailActivity, and any other
     * value RewardDetailActivity. The activity passed in must match, or the cast throws
     * ClassCastException.
     */
    public final int type;
    public final BaseActivity activity;

    public EventTypeWebViewClient(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.type) {
            case 0:
                if (AppUtils.isInternalLink(url)) {
                    EventTypeDetailActivity ea = (EventTypeDetailActivity) activity;
                    ea.openDeepLink(url);
                } else {
                    handleUrl(view, url);
                }
                // Returning true in every case means the WebView never loads the URL itself.
                return true;
            case 1:
                if (AppUtils.isInternalLink(url)) {
                    InfoDetailActivity ia = (InfoDetailActivity) activity;
                    ia.openDeepLink(url);
                } else {
                    handleUrl(view, url);
                }
                return true;
            case 2:
                if (AppUtils.isInternalLink(url)) {
                    NewsDetailActivity na = (NewsDetailActivity) activity;
                    na.openDeepLink(url);
                } else {
                    handleUrl(view, url);
                }
                return true;
            // Every type other than 0, 1 and 2 lands here.
            default:
                if (AppUtils.isInternalLink(url)) {
                    RewardDetailActivity ra = (RewardDetailActivity) activity;
                    ra.openDeepLink(url);
                } else {
                    handleUrl(view, url);
                }
                return true;
        }
    }

    public final boolean handleUrl(WebView view, String url) {
        // process link
        // 1. from phone
        // 2. from mail
        // 3. from pdf
        // 4. webview

        // deal with url
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // The intent is started from the application context, which Android requires to carry
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            MailTo mailTo = MailTo.parse(url);
            // A "mailto:" data URI limits the chooser to email apps, while the parsed fields
            // travel as extras.
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            if (mailTo.getTo() != null) {
                i.putExtra(Intent.EXTRA_EMAIL, mailTo.getTo().split(","));
            }
            // Body and subject are added even when they are null.
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            if (mailTo.getCc() != null) {
                i.putExtra(Intent.EXTRA_CC, mailTo.getCc().split(","));
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(i);
            return true;
        } else if (url.endsWith(".pdf")) {
            // handle pdf
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            // The chooser lets the user pick a viewer each time.
            intent = Intent.createChooser(intent, "Open File");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                App.instance.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no application to view PDF
            }
            return true;
        } else {
            // handle other pages as web page
            Intent intent = new Intent(view.getContext(), ActivityWebView.class);
            WebModule module = new WebModule();
            module.setWebViewUrl(url);
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, module));
            view.getContext().startActivity(intent);
            return true;
        }
    }

}
