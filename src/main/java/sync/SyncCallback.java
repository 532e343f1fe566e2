/*
 * Gets a callback when a background sync begins and when it ends.
 */
package sync;

/** Told when a background sync starts and stops. */
public interface SyncCallback {
    void setSyncing(boolean syncing);
}
