/*
 * Restarts video playback once a seek finishes, so the looping seeks made by PlaybackCheckTask go
 * on playing. The wrapped prepared listener supplies the state: kind 0 expects a PreparedListener
 * whose target is a PlayListActivityDetail, and other kinds expect a VideoPreparedListener whose
 * item and holder are read.
 */
package app.callback;

import android.media.MediaPlayer;

import app.playlist.VideoPreparedListener;
import com.albelix.bradaLor.PlayListActivityDetail;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    public final MediaPlayer.OnPreparedListener listener;
    public final int kind;

    public SeekCompleteListener(MediaPlayer.OnPreparedListener onPreparedListener, int kind) {
        super();
        this.kind = kind;
        this.listener = onPreparedListener;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                PreparedListener preparedListener = (PreparedListener) this.listener;
                // Playback starts only when the stream has preview times, the same condition
                // PlaybackCheckTask checks before it seeks.
                if (((PlayListActivityDetail) preparedListener.target).stream.havePreviewTime) {
                    ((PlayListActivityDetail) preparedListener.target).videoView.start();
                }
                return;
            }
            default: {
                VideoPreparedListener preparedListener = (VideoPreparedListener) this.listener;
                // Restarts only if the item is enabled; otherwise the video is left as the seek
                // left it.
                if (preparedListener.item.enabled) {
                    preparedListener.holder.videoView.start();
                }
                return;
            }
        }
    }
}
