/*
 * Each method is a one-line call on the wrapped RemoteMediaClient, so behaviour and failures are
 * the client's own. The wrapper keeps no state beyond the client reference.
 */
package media;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A Cast session's media client (the framework's RemoteMediaClient), under the names the Cast
 * buttons' listener calls.
 */
public final class MessageHandler {

    public final RemoteMediaClient client;

    public MessageHandler(RemoteMediaClient client) {
        this.client = client;
    }

    /** Whether the receiver holds a media session to control. */
    public boolean isReady() {
        return client.hasMediaSession();
    }

    public boolean isLiveStream() {
        return client.isLiveStream();
    }

    public long getPosition() {
        // An estimate from the client, in milliseconds, not an exact reading.
        return client.getApproximateStreamPosition();
    }

    public void play() {
        client.play();
    }

    public void pause() {
        client.pause();
    }

    public void stop() {
        client.stop();
    }

    public void seek(long position) {
        // Uses the same milliseconds as getPosition.
        client.seek(position);
    }
}
