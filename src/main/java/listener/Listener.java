package listener;

/**
 * Declares no methods; it is the common marker type of the listener interfaces in this package.
 */
public interface Listener {
}
