package app.callback;

import android.media.MediaPlayer;

/**
 * Info listener that never consumes the event, so the player keeps its default handling.
 */
public final class MediaInfoListener implements MediaPlayer.OnInfoListener {

    // Selects which player this listener serves; both ignore the info event.
    public final int kind;

    public MediaInfoListener(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.kind) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
