/*
 * Functional shape for view work queued to run after the current step.
 */
package fragments;

/** A deferred step on a fragment's views, run later on the main thread. */
public interface ViewTask {
    void perform();
}
