/*
 * A checked exception that carries only a message.
 */
package app.map.binder;

public final class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }
}
