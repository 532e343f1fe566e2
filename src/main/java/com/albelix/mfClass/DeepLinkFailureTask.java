/*
 * Posted to the UI thread by ScheduleDetailDeepLinkListener.onRequestFailed. It hides the detail's
 * progress, then either continues the calendar flow without a link or reports the failure, and
 * finally clears the pending deep-link action.
 */
package com.albelix.mfClass;

import com.albelix.abbeycroftleisure.R;
import com.albelix.views.AlertDialogBuilder;
import request.ApiError;

/**
 * Deep-link creation failed:
 * <ul>
 *   <li>{@code deepLinkAction == AddToCalendar} → {@link MFActivityScheduleDetail#addEventToCalendar} (null link).</li>
 *   <li>otherwise → build and show a red error dialog from the error's title and description.</li>
 * </ul>
 */
public final class DeepLinkFailureTask implements Runnable {

    public final ScheduleDetailDeepLinkListener holder;
    public final ApiError error;

    public DeepLinkFailureTask(ScheduleDetailDeepLinkListener holder, ApiError error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public final void run() {
        MFActivityScheduleDetail detail = holder.detail;
        detail.hideProgress();
        if (detail.deepLinkAction == MFActivityScheduleDetail.DetailAction.AddToCalendar) {
            MFActivityScheduleDetail.addEventToCalendar(detail, null);
        } else {
            // Fixed resource ids are set on the error before its title and description are read.
            // The dialog appears only when both are non-null afterwards; otherwise no dialog is
            // shown.
            error.setErrorResId(R.string.create_deep_link_failed_title);
            error.setDescriptionResId(R.string.create_deep_link_failed_message);


            if (error.getError() != null && error.getDescription() != null) {
                String code = error.getError();
                String message = error.getDescription();
                AlertDialogBuilder builder = new AlertDialogBuilder(detail);
                builder.setTitle(code);
                builder.setMessage(message);
                builder.setIcon(R.drawable.ic_error_black_18dp);
                builder.setIconTint(R.color.android_full_badge_red_color);
                builder.addButton("Ok", R.color.android_book_yes_color, new DialogDismissListener(builder, 2));
                builder.show();
            }
        }
        // The reset runs on both branches, so a later deep-link result is not treated as the same
        // pending action.
        detail.deepLinkAction = MFActivityScheduleDetail.DetailAction.None;
    }
}
