/*
 * Declares a single check for whether a value can be saved.
 */
package app.saveable;

public interface Saveable {
   boolean canBeSaved(Object value);
}
