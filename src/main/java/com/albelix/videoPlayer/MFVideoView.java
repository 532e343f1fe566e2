/*
 * A VideoView that updates the buffer spinner of VideoPlayerActivity, reached through the
 * PlayerFlashMessageHandler set as its listener. With a listener set, pausing hides the spinner.
 * Starting a VOD stream hides the spinner when chromecastReady is true and shows it otherwise. For
 * other stream types it is left as it is.
 */
package com.albelix.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MFVideoView extends VideoView {

    public  MFVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerEventsMarker playPauseListener;

    @Override
    public final void pause() {
        super.pause();
        // Without a listener only VideoView's pause runs, and a listener that is not a
        // PlayerFlashMessageHandler makes the cast throw.
        if(playPauseListener !=null) {
            ((PlayerFlashMessageHandler)playPauseListener).playerActivity.bufferProgress.setVisibility(GONE);
        }
    }

    public void setPlayPauseListener(PlayerEventsMarker playPauseListener)
    {
        this.playPauseListener= playPauseListener;
    }

    @Override
    public final void start() {
        super.start();
        if(playPauseListener !=null)
        {
            VideoPlayerActivity activity=((PlayerFlashMessageHandler)playPauseListener).playerActivity;
            // The spinner is touched here only for VOD streams.
            if (activity.stream.getType() == StreamType.VOD) {
                if (activity.chromecastReady) {
                    activity.bufferProgress.setVisibility(GONE);
                } else
                    activity.bufferProgress.setVisibility(VISIBLE);
            }
        }
    }

}
