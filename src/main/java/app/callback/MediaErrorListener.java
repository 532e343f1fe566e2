/*
 * Handles MediaPlayer errors for three players chosen by kind: the playlist detail screen and the
 * list's video holder pause the video and show their image again, while VideoPlayerActivity pauses
 * and may refetch the stream details. Every case returns true, so the player treats the error as
 * handled and does not go on to call its completion listener.
 */
package app.callback;

import android.media.MediaPlayer;

import app.playlist.VideoViewHolder;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.videoPlayer.VideoPlayerActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {

    public final Object target;
    public final int kind;

    public MediaErrorListener(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0: {
                PlayListActivityDetail activity = (PlayListActivityDetail) this.target;
                activity.getPackageName();
                new StringBuilder("Error(").append(what).append(extra).append(")");
                activity.videoView.pause();
                // Visibility 0 is View.VISIBLE, so the poster is shown again while the video is
                // paused.
                activity.posterImage.setVisibility(0);
                break;
            }
            case 1: {
                new StringBuilder("Error(").append(what).append(extra).append(")");
                VideoViewHolder holder = (VideoViewHolder) this.target;
                holder.videoView.pause();
                // Visibility 0 is View.VISIBLE, so the holder's image is shown again over the
                // paused video.
                holder.imageView.setVisibility(0);
                break;
            }
            default: {
                VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
                // endDelay serves as the retry interval in seconds and is compared against whole
                // seconds since lastSeen.
                int retryInterval = activity.endDelay;
                activity.getPackageName();
                // Retry only when no retry has happened within the last interval.
                if ((activity.lastSeen != null ? (System.currentTimeMillis() - activity.lastSeen.getTime()) / 1000L : (long) (retryInterval + 1)) > retryInterval) {
                    // Example: with endDelay 30 and lastSeen 45.9 s ago, integer division gives 45
                    // > 30, so the details are refetched; 10 s ago gives 10 and no refetch. With
                    // lastSeen null the value is endDelay + 1, so endDelay 30 gives 31 > 30 and a
                    // first error refetches.
                    VideoPlayerActivity.fetchStreamDetails(activity);
                }
                activity.videoView.pause();
                break;
            }
        }
        return true;
    }
}
