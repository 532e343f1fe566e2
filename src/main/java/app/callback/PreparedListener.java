/*
 * Runs when a MediaPlayer is ready, with kind choosing the screen. For a PlayListActivityDetail
 * (kind 0) it runs the hide task, mutes the player, starts a PlaybackCheckTask on a new Timer and
 * registers SeekCompleteListener kind 0, which starts the video after each seek when the stream
 * has preview times. For a VideoPlayerActivity it runs the hide runnable and sets chromecastReady.
 */
package app.callback;

import android.media.MediaPlayer;

import com.albelix.bradaLor.PlayListActivityDetail;
import app.map.binder.BaseActivity;
import com.albelix.videoPlayer.VideoPlayerActivity;

import java.util.Timer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final BaseActivity target;
    public final int kind;

    public PreparedListener(BaseActivity baseActivity, int kind) {
        super();
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                PlayListActivityDetail playListActivityDetail = (PlayListActivityDetail) this.target;
                playListActivityDetail.hideTask.run();
                // Volume 0 on both channels mutes the player.
                mediaPlayer.setVolume(0.0f, 0.0f);
                playListActivityDetail.hideTimer = new Timer();
                PlaybackCheckTask playbackTask = new PlaybackCheckTask(playListActivityDetail, 0);
                // A delay of 0 runs the first check at once; after that the task checks the
                // preview window every 1000 ms on the Timer's thread.
                playListActivityDetail.hideTimer.schedule(playbackTask, 0, 1000);
                mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this, 0));
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                videoPlayerActivity.hideRunnable.run();
                // Marks the activity ready once its player has prepared.
                videoPlayerActivity.chromecastReady = true;
                return;
            }
        }
    }
}
