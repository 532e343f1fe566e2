/*
 * Interface extending Listener that declares nothing of its own.
 */
package listener;

public interface ChangeListener extends Listener {
}
