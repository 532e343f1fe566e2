/*
 * Holds an immutable snapshot of a Cast device's connection and mute state. Both flags are fixed
 * at construction, and only the connection state has a getter.
 */
package device;

/**
 * The state of a Cast session's device as its session last saw it: connected, and muted.
 */
public final class SyncLogger {

    public final boolean connected;
    public final boolean muted;

    public SyncLogger(boolean connected, boolean muted) {
        this.connected = connected;
        this.muted = muted;
    }

    public boolean isConnected() {
        return connected;
    }
}
