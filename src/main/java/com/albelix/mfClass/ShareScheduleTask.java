package com.albelix.mfClass;

import android.content.Intent;

import java.util.regex.Matcher;

import com.albelix.abbeycroftleisure.R;
import com.albelix.splash.DeepLinkInfo;

/**
 * Shares the created deep link, or adds the event to the calendar when that is the pending action:
 * <ul>
 *   <li>{@code deepLinkAction == AddToCalendar} → call the static
 *       {@link MFActivityScheduleDetail#addEventToCalendar} (passing the built deep link).</li>
 *   <li>otherwise → launch the system share sheet via text/plain.</li>
 * </ul>
 */
public final class ShareScheduleTask implements Runnable {

    public final ScheduleDetailDeepLinkListener holder;
    public final DeepLinkInfo deepLink;

    public ShareScheduleTask(ScheduleDetailDeepLinkListener holder, DeepLinkInfo deepLink) {
        this.holder = holder;
        this.deepLink = deepLink;
    }

    @Override
    public final void run() {
        MFActivityScheduleDetail detail = holder.detail;
        detail.hideProgress();
        // Calendar adding also waits for a deep link, so the link is passed on rather than shared.
        if (detail.deepLinkAction == MFActivityScheduleDetail.DetailAction.AddToCalendar) {
            MFActivityScheduleDetail.addEventToCalendar(detail, deepLink);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // The body stays empty unless the title, site and site name are all present.
            String bodyText = "";

            if (detail.scheduleItem.getTitle() != null && detail.scheduleItem.getSite() != null && detail.scheduleItem.getSite().getName() != null) {
                // replaceFirst treats its replacement as a regex replacement, so the class and
                // club names are quoted to be inserted literally.
                bodyText = detail.getString(R.string.gs_class_share_template)
                        .replaceFirst("#classname#", Matcher.quoteReplacement(detail.scheduleItem.getTitle()))
                        .replaceFirst("#clubname#",
                                Matcher.quoteReplacement(detail.scheduleItem.getSite().getName())
                        );
            }
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, detail.getString(R.string.mf_share_subject));
            // With no link URL only the body is sent; with one, the result is "body: url".
            shareIntent.putExtra(Intent.EXTRA_TEXT, deepLink != null && deepLink.getDeepLinkUrl() != null ? new StringBuilder(bodyText).append(": ").append(deepLink.getDeepLinkUrl()).toString() : bodyText);

            Intent chooser = Intent.createChooser(shareIntent, detail.getString(R.string.Share_Heading));
            // Request code 25 identifies the share chooser result in onActivityResult.
            detail.startActivityForResult(chooser, 25);
        }
        // The pending action is reset whichever branch ran, so the next link request starts with
        // no action pending.
        detail.deepLinkAction = MFActivityScheduleDetail.DetailAction.None;
    }
}
