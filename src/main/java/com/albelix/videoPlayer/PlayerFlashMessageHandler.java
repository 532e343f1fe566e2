/*
 * Listens for flash messages in the player: each message hides the activity's flash message view,
 * passing true to hide, and then asks the activity to fetch the stream again.
 */
package com.albelix.videoPlayer;

import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

public final class PlayerFlashMessageHandler implements PlayerEventsMarker, FlashMessageListener {
    public final VideoPlayerActivity playerActivity;
    @Override
    public void onFlashMessage(FlashMessage message) {
        VideoPlayerActivity videoPlayerActivity = this.playerActivity;
        videoPlayerActivity.flashMessage.hide(true);
        // The view is hidden first and fetchStream is called next, on every message received.
        videoPlayerActivity.fetchStream();
    }
    public PlayerFlashMessageHandler(VideoPlayerActivity videoPlayerActivity) {
        this.playerActivity = videoPlayerActivity;
    }
}
