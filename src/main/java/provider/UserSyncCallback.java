/*
 * Holds two references fixed at construction. Both are typed Object, so readers cast them back
 * before use.
 */
package provider;

/**
 * Carries the activity and the provider user whose member id is synced to the server
 * (see DispatchRunnable kind 24).
 */
public class UserSyncCallback {
    public final Object activity;
    public final Object user;

    public UserSyncCallback(Object activity, Object user) {
        this.activity = activity;
        this.user = user;
    }
}
