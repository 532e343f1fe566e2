package com.albelix.videoPlayer;

import android.media.MediaPlayer;
import android.view.View;

public final class PlaybackInfoListener implements MediaPlayer.OnInfoListener {

    public final VideoPlayerActivity activity;


    public PlaybackInfoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The end delay is compared in seconds against the time since the stream was last seen.
        int bufferTimeout = this.activity.endDelay;
        long currentTimeout;

        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            // Video has started rendering frames
            activity.messageView.setVisibility(View.GONE);
            activity.bufferProgress.setVisibility(View.GONE);
            // Returning false leaves the info unhandled for other listeners.
            return false;
        } else if (what == 701) {
            // Video buffering has started;
            // re-check the stream once the time since it was last seen exceeds the end delay

            this.activity.bufferProgress.setVisibility(View.VISIBLE);

            // With no lastSeen the timeout is set just above the limit, so a refetch always
            // happens; e.g. delay 30, last seen 45 s ago, refetches.
            currentTimeout =  (this.activity.lastSeen != null) ? (System.currentTimeMillis() - this.activity.lastSeen.getTime()) / 1000 : bufferTimeout + 1;

            if (currentTimeout > bufferTimeout) {
                // get updated info for the stream
                VideoPlayerActivity.fetchStreamDetails(this.activity);
            }

            return  false;

        } else if (what == 702) {
            // Video buffering has ended
            this.activity.bufferProgress.setVisibility(View.GONE);
            return false;
        } else {
            // Handle other information types
            return false;
        }
    }

}
