/*
 * Runnable that finishes a deep-link request on a GSActivityScheduleDetails screen with the
 * DeepLinkInfo it received. After hiding progress, it either passes the info to addToCalendar or
 * opens a share chooser with a plain-text subject and message. In both cases it resets the pending
 * action to None.
 */
package com.albelix.gsClass;

import android.content.Intent;

import accounts.CommonUtils;
import app.booking2.ActivityDetailsCallback;
import com.albelix.abbeycroftleisure.R;
import com.albelix.splash.DeepLinkInfo;

public final class DeepLinkShareAction implements Runnable {


    public final DeepLinkInfo deepLinkInfo;
    public final ActivityDetailsCallback host;

    public DeepLinkShareAction(ActivityDetailsCallback host, DeepLinkInfo deepLinkInfo) {
        this.host = host;
        this.deepLinkInfo = deepLinkInfo;
    }

    @Override
    public final void run() {
        GSActivityScheduleDetails activity = host.details;
        activity.hideProgress();
        if (activity.pendingAction == GSActivityScheduleDetails.PendingAction.AddToCalendar) {
            activity.addToCalendar(deepLinkInfo);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String sb = "";
            // If the title, the site or the site name is null, the template is skipped and the
            // text starts empty. quoteReplacement keeps a title such as "Spin $5" literal, since a
            // bare $5 would be read as a group reference and throw.
            if (!(activity.scheduleItem.getTitle() == null || activity.scheduleItem.getSite() == null || activity.scheduleItem.getSite().name == null)) {
                sb = activity.getString(R.string.gs_class_share_template).replaceFirst("#classname#", java.util.regex.Matcher.quoteReplacement(activity.scheduleItem.getTitle())).replaceFirst("#clubname#", java.util.regex.Matcher.quoteReplacement(activity.scheduleItem.getSite().name));
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.gs_share_title));
            DeepLinkInfo info = this.deepLinkInfo;
            // The link is added only when both the info and its URL are non-null. It is appended
            // after the text and the ": " separator handed to CommonUtils.newBuilderPair.
            if (!(info == null || info.getDeepLinkUrl() == null)) {
                sb = CommonUtils.newBuilderPair(sb, ": ").append(info.getDeepLinkUrl()).toString();
            }
            intent.putExtra(Intent.EXTRA_TEXT, sb);
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.Share_Heading)), 25);
        }
        activity.pendingAction = GSActivityScheduleDetails.PendingAction.None;
    }
}
