/*
 * refresh and onRefresh are separate methods, so overriding one leaves the other empty.
 */
package listeners;

/**
 * Told about the user's action on a screen's flash message: a retry, a refresh, or the message
 * being dismissed or finished. A hook has no effect unless the listener provides it.
 */
public interface FlashListener {

    default void onRetry() {
    }

    default void refresh() {
    }

    default void onRefresh() {
    }

    default void onFlashDismissed() {
    }

    default void onFinish() {
    }
}
