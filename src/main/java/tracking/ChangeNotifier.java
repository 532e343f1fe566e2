/*
 * Pairs whatever takes a set of changes with the listener that hears about a failure. Both are
 * fixed at construction.
 */
package tracking;

/**
 * Pairs the handler that takes a set of changes with the listener told when handling them fails.
 */
public final class ChangeNotifier {

    /** Told when the handler could not take the changes. */
    public interface Listener {
        void onFailure();
    }

    public final Object handler;
    public final Listener listener;

    public ChangeNotifier(Object handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
