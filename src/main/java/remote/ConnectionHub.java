/*
 * Holds only the client, set once; all receiver state lives in that SyncLogger.
 */
package remote;

/**
 * Connection to a cast receiver; status messages that arrive on it are merged into its client
 * state.
 */
public final class ConnectionHub {
    public final SyncLogger client;

    public ConnectionHub(SyncLogger client) {
        this.client = client;
    }
}
