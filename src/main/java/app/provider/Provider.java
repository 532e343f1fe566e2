/*
 * Single-method supplier whose get returns a plain Object with no type parameter.
 */
package app.provider;

public interface Provider {
    Object get();
}
