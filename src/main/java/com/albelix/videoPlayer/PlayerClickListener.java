/*
 * Handles clicks on the player controls. The action code chosen at construction picks one of four
 * activity operations.
 */
package com.albelix.videoPlayer;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener{
    public final int action;
    public final VideoPlayerActivity activity;


    public PlayerClickListener(VideoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 and 1 both ask to disconnect or finish, 2 and 3 both open the info dialog, and 4
        // starts playback. 5 and any other value toggle the comments panel.
        switch(action) {
            case 0:
                this.activity.showDisconnectDialogOrFinish();
                return;
            case 1:
                this.activity.showDisconnectDialogOrFinish();
                return;
            case 2:
                this.activity.showInfoDialog();
                return;
            case 3:
                this.activity.showInfoDialog();
                return;
            case 4:
                int flag = VideoPlayerActivity.DEFAULT_FLAG;
                this.activity.startPlayback();
                return;
            case 5:
                // The flag is flipped first and the layout refreshed after. Two clicks restore the
                // original visibility.
                this.activity.commentsVisible = !this.activity.commentsVisible;
                this.activity.updateLayoutForOrientation();
                return;
            default:
                this.activity.commentsVisible = !this.activity.commentsVisible;
                this.activity.updateLayoutForOrientation();
                return;
        }
    }
}
