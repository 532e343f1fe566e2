/*
 * Runs when a deep link for the current class is ready. It hides progress, then either passes the
 * link to the add-to-calendar step or opens a share chooser with request code 25. The share text
 * is built from a template with the class and club names, followed by the deep link URL. The
 * pending action is cleared at the end either way.
 */
package com.albelix.blClass;

import android.content.Intent;

import app.bookingui.DeepLinkProfileCallback;

import com.albelix.abbeycroftleisure.R;
import com.albelix.splash.DeepLinkInfo;

import accounts.CommonUtils;

public final class BLShareRunnable implements Runnable {
    public final DeepLinkProfileCallback host;
    public final DeepLinkInfo deepLinkInfo;

    public BLShareRunnable(DeepLinkProfileCallback host, DeepLinkInfo deepLinkInfo) {
        this.host = host;
        this.deepLinkInfo = deepLinkInfo;
    }

    @Override
    public final void run() {
        final BLActivityScheduleDetails activity = host.screen;
        activity.hideProgress();
        if (activity.pendingAction == BLActivityScheduleDetails.PendingAction.AddToCalendar) {
            // The link may be null here; it is passed on without a check.
            activity.addToCalendar(this.deepLinkInfo);
        } else {
            final Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            String shareTemplate = "";
            // The template is filled only when the title, site and site name all exist; otherwise
            // the text starts empty. quoteReplacement keeps any $ or \ in the names literal, since
            // replaceFirst treats its second argument as a replacement pattern.
            if (activity.item.getTitle() != null && activity.item.getSite() != null && activity.item.getSite().getName() != null) {
                shareTemplate = activity.getString(R.string.gs_class_share_template).replaceFirst("#classname#", java.util.regex.Matcher.quoteReplacement(activity.item.getTitle())).replaceFirst("#clubname#", java.util.regex.Matcher.quoteReplacement(activity.item.getSite().getName()));
            }
            sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.gs_share_title));
            // With a URL, the text is built from the template, then ": ", then the URL, so an
            // unfilled template yields ": " plus the URL.
            if (this.deepLinkInfo != null && this.deepLinkInfo.getDeepLinkUrl() != null) {
                shareTemplate = CommonUtils.newBuilderPair(shareTemplate, ": ").append(this.deepLinkInfo.getDeepLinkUrl()).toString();
            }
            sendIntent.putExtra("android.intent.extra.TEXT", shareTemplate);
            activity.startActivityForResult(Intent.createChooser(sendIntent, activity.getString(R.string.Share_Heading)), 25);
        }
        // Cleared so a later deep-link result is not read as an add-to-calendar request.
        activity.pendingAction = BLActivityScheduleDetails.PendingAction.None;
    }
}
