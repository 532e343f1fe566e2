package session;

/**
 * Something that refreshes the signed-in user's session; StartupRunnable accepts one to run its
 * session step (mode 4).
 */
public interface UserSessionUpdater {
}
