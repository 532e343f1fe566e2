/*
 * Starts muted playback monitoring for a VideoViewHolder once its MediaPlayer is ready. onPrepared
 * runs the holder's progressTask immediately, mutes the player, and replaces progressTimer with a
 * new Timer. That timer runs a PlaybackCheckTask at once and then every second. It also installs a
 * seek-complete listener that refers back to this object.
 */
package app.playlist;

import android.media.MediaPlayer;

import app.callback.PlaybackCheckTask;
import app.callback.SeekCompleteListener;
import app.feed.StreamItem;

import java.util.Timer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewHolder holder;
    public final StreamItem item;

    public VideoPreparedListener(VideoViewHolder holder, StreamItem item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        VideoViewHolder vh = holder;
        vh.progressTask.run();
        mediaPlayer.setVolume(0,0);
        vh.progressTimer = new Timer();
        PlaybackCheckTask test = new PlaybackCheckTask(vh, 1);
        vh.progressTimer.schedule(test, 0,1000);

        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this, 1));


    }
}
