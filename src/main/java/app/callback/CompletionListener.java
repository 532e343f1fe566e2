/*
 * Reacts to a MediaPlayer finishing playback, with kind choosing the target: kind 0 restarts
 * playback in a PlayListActivityDetail, kind 1 restarts it in a VideoViewHolder, and other kinds
 * show the poster and play button of a VideoPlayerActivity. Both activity cases act only for VOD
 * streams and ignore a completion of any other stream type.
 */
package app.callback;

import android.media.MediaPlayer;
import android.view.View;

import app.playlist.VideoViewHolder;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.videoPlayer.StreamType;
import com.albelix.videoPlayer.VideoPlayerActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final Object target;
    public final int kind;

    public CompletionListener(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                PlayListActivityDetail activity = (PlayListActivityDetail) this.target;
                // Only an on-demand stream is restarted, so a finished VOD replays from the start
                // again.
                if (activity.stream.getType() != StreamType.VOD) return;
                activity.startPlayback();
                break;
            }
            // The holder case restarts playback with no stream type check.
            case 1: {
                ((VideoViewHolder) this.target).startPlayback();
                break;
            }
            default: {
                VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
                if (activity.stream.getType() != StreamType.VOD) return;
                // Poster and play button reappear, so the user starts the video again instead of
                // it restarting by itself.
                activity.posterImage.setVisibility(View.VISIBLE);
                activity.playerButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
