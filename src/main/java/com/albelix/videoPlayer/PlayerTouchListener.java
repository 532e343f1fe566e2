/*
 * Decides whether touches on the player view are consumed here; returning true keeps the view's
 * own touch handling from running.
 */
package com.albelix.videoPlayer;

import android.view.MotionEvent;
import android.view.View;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;
    @Override
    public final boolean onTouch(View view, MotionEvent touchEvent) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        Stream stream = videoPlayerActivity.stream;
        // True unless a local VOD stream is set and is either playing or has a player button that
        // is not VISIBLE (0); only that case lets the touch reach the view.
        return stream == null || (!videoPlayerActivity.videoView.isPlaying() && videoPlayerActivity.playerButton.getVisibility() == 0) || videoPlayerActivity.stream.getType() != StreamType.VOD || videoPlayerActivity.playerMode != VideoPlayerActivity.PlayerMode.LOCAL;
    }
    public PlayerTouchListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }
}
