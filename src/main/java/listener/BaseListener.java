/*
 * Interface extending Listener; ClickListener and LongClickListener build on it.
 */
package listener;

public interface BaseListener extends Listener {
}
