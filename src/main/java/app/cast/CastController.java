package app.cast;

import com.google.android.gms.cast.framework.CastSession;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Base class for cast controllers; keeps the message handler of the attached session.
 */
public abstract class CastController {

    public RemoteMediaClient remoteClient;

    public void onStart() {
        // nothing
    }

    public void onStop() {
        // nothing
    }

    public void attachSession(CastSession CastSessionManager) {
        remoteClient = CastSessionManager != null ? CastSessionManager.getRemoteMediaClient() : null;
    }

    public void detachSession() {
        remoteClient = null;
    }
}
