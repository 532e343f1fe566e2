/*
 * Moves the activity's video ten seconds back or forward when its button is clicked. It reaches
 * the player through the controller's activity field.
 */
package com.albelix.videoPlayer;

import android.view.View;

public final class SeekClickListener implements View.OnClickListener {
    public final SeekMediaController controller;
    public final int         seekDirection;

    public SeekClickListener(SeekMediaController controller, int seekDirection) {
        this.seekDirection = seekDirection;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {

        // Direction 0 seeks back and clamps at 0, so a position of 4000 ms goes to 0 rather than
        // -6000. Any other value seeks forward and stops at the duration.
        if (this.seekDirection == 0) {
            int pos = this.controller.activity.videoView.getCurrentPosition() - 10000;
            if (pos <= 0) {
                pos = 0;
            }

            this.controller.activity.videoView.seekTo(pos);
        } else {

            int pos = this.controller.activity.videoView.getCurrentPosition() + 10000;

            if (pos >= this.controller.activity.videoView.getDuration()) {
                pos = this.controller.activity.videoView.getDuration();
            }

            this.controller.activity.videoView.seekTo(pos);
        }
    }
}
