/*
 * Runs one of three timed actions on the VideoPlayerActivity, chosen by kind. Kind 0 runs once and
 * closes the comments panel. Kind 1 reports player status and re-posts itself on hideHandler every
 * 10 s. Any other kind updates the message view and re-posts itself on endHandler every second.
 */
package com.albelix.videoPlayer;

import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

public final class PlayerTimerRunnable implements Runnable {
    public final int kind;
    public final VideoPlayerActivity activity;
    @Override
    public final void run() {
        int i = this.kind;
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (i) {
            case 0:
                // Set before updateLayoutForOrientation runs, so that call already sees the new
                // value.
                videoPlayerActivity.commentsVisible = Boolean.FALSE;
                CommentsManager commentsManager = videoPlayerActivity.commentsPanel;
                if (commentsManager != null) {
                    AppSyncSubscriptionCall addSubscription = commentsManager.addCommentSubscription;
                    // Each subscription is cancelled and then set to null, so a second run finds
                    // nothing left to cancel.
                    if (addSubscription != null) {
                        addSubscription.cancel();
                        commentsManager.addCommentSubscription = null;
                    }
                    AppSyncSubscriptionCall updateSubscription = commentsManager.updateCommentSubscription;
                    if (updateSubscription != null) {
                        updateSubscription.cancel();
                        commentsManager.updateCommentSubscription = null;
                    }
                    // Dropping the panel reference makes later runs skip this cleanup; the layout
                    // below is updated whether or not a panel existed.
                    videoPlayerActivity.commentsPanel = null;
                }
                videoPlayerActivity.updateLayoutForOrientation();
                return;
            case 1:
                videoPlayerActivity.reportPlayerStatus();
                // Re-posting this same instance keeps the cycle going: each run schedules the next
                // one 10000 ms later.
                videoPlayerActivity.hideHandler.postDelayed(this, 10000L);
                return;
            default:
                videoPlayerActivity.updateMessageView();
                videoPlayerActivity.endHandler.postDelayed(this, 1000L);
                return;
        }
    }
    public PlayerTimerRunnable(VideoPlayerActivity videoPlayerActivity, int i) {
        this.kind = i;
        this.activity = videoPlayerActivity;
    }
}
