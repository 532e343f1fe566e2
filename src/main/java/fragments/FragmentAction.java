/*
 * Lets a fragment pass a step as an object to be run later.
 */
package fragments;

/** A deferred step of a fragment, run later on the main thread. */
public interface FragmentAction {
    void execute();
}
