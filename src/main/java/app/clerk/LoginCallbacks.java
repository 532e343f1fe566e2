package app.clerk;

/**
 * Callbacks for login lifecycle events.
 */
public interface LoginCallbacks {
    /**
     * Called when the login screen begins to be shown.
     */
    void onPresenting();

    /**
     * Called when the exchange stage begins.
     */
    void onExchanging();

    /**
     * Called when a dialog button shown for the login flow is clicked; nothing by default.
     */
    default void onDialogClick() {
    }
}
