/*
 * Interface extending BaseListener that declares nothing of its own.
 */
package listener;

public interface LongClickListener extends BaseListener {
}
