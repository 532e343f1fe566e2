/*
 * Handles the buttons of the exit dialog. Every action ends the cast session first, then finishes
 * the activity, stops there, or runs the activity's back-press handling.
 */
package com.albelix.videoPlayer;

import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final VideoPlayerActivity activity;

    public ExitDialogClickListener(VideoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 finishes the activity and 1 only disconnects. Any other value, not just 2, goes to
        // performBackPressed.
        switch (action) {
            case 0:
                activity.endCastSession();
                activity.finish();
                break;
            case 1:
                activity.endCastSession();
                break;
            default:
                activity.endCastSession();
                VideoPlayerActivity.performBackPressed(activity);
                break;
        }
    }
}
