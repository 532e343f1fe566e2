package c7;

/**
 * Receives the values produced while a response is read.
 */
public interface Emitter {
}
