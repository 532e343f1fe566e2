/*
 * Single-method callback through which a list position is delivered.
 */
package handlers;

/** Receives a position posted by DispatchRunnable. */
public interface PositionHandler {
    void onPosition(int position);
}
