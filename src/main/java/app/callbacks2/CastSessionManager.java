/*
 * Wraps one Cast session. Connection state and mute calls go straight to the session, while device
 * is a snapshot taken at construction.
 */
package app.callbacks2;

import com.google.android.gms.cast.framework.CastSession;

import device.SyncLogger;

import java.io.IOException;

/**
 * A Cast session, as PlaybackButtonListener reads it: whether it is connected, its device's state
 * and the device's mute.
 */
public final class CastSessionManager {

    public final CastSession session;
    /** The device's state when the session was read; null while the session is not connected. */
    public final SyncLogger device;

    public CastSessionManager(CastSession session) {
        this.session = session;
        // Read only here: if the session connects later or its mute changes, device keeps the
        // value from this moment.
        this.device = session.isConnected() ? new SyncLogger(true, session.isMute()) : null;
    }

    public boolean isConnected() {
        return session.isConnected();
    }

    public void setMute(boolean mute) throws IOException {
        session.setMute(mute);
    }
}
