/*
 * Applies one stream update to the video player on the UI thread in a fixed order: switch the
 * video URL and rebind, refresh the viewer count, start the video source on a change into LIVE,
 * apply the received status, then redraw the viewer count.
 */
package com.albelix.videoPlayer;

import com.amazonaws.amplify.generated.graphql.OnUpdateStreamSubscription;

public final class StreamUpdateTask implements Runnable {
    public final StreamSubscriptionCallback owner;
    public final OnUpdateStreamSubscription.OnUpdateStream update;

    public StreamUpdateTask(StreamSubscriptionCallback streamSubscriptionCallback, OnUpdateStreamSubscription.OnUpdateStream onUpdateStream) {
        this.owner = streamSubscriptionCallback;
        this.update = onUpdateStream;
    }

    @Override
    public final void run() {
        OnUpdateStreamSubscription.OnUpdateStream onUpdateStream = this.update;
        String videoUrl = onUpdateStream.hlsUrl;
        StreamSubscriptionCallback streamSubscriptionCallback = this.owner;
        // Rebinds only when the update carries a URL that differs from the current one; a null
        // hlsUrl keeps the existing source.
        if (!(videoUrl == null || videoUrl.equals(streamSubscriptionCallback.activity.stream.getVideoUrl()))) {
            streamSubscriptionCallback.activity.stream.setVideoUrl(onUpdateStream.hlsUrl);
            VideoPlayerActivity videoPlayerActivity = streamSubscriptionCallback.activity;
            VideoPlayerActivity.bindStream(videoPlayerActivity, videoPlayerActivity.stream);
        }
        Integer viewersCount = onUpdateStream.viewersCount;
        if (viewersCount != null) {
            streamSubscriptionCallback.activity.stream.setViewersCount(viewersCount);
        } else {
            // An update without a viewer count resets the shown status to NONE; a status in the
            // same update then overrides it below.
            VideoPlayerActivity.applyStatus(streamSubscriptionCallback.activity, StreamState.NONE);
        }
        String status = onUpdateStream.status;
        // Calls setVideoSource only when the received status is LIVE and differs from the stream's
        // current status, e.g. NONE to LIVE but not LIVE to LIVE; StreamState.valueOf throws
        // IllegalArgumentException for a name it does not know.
        if (status != null && StreamState.valueOf(status) != streamSubscriptionCallback.activity.stream.getStatus() && StreamState.valueOf(onUpdateStream.status) == StreamState.LIVE) {
            streamSubscriptionCallback.activity.setVideoSource();
        }
        String newStatus = onUpdateStream.status;
        if (newStatus != null) {
            VideoPlayerActivity.applyStatus(streamSubscriptionCallback.activity, StreamState.valueOf(newStatus));
        }
        streamSubscriptionCallback.activity.updateViewerCount();
    }
}
