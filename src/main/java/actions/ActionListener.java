/*
 * One-method contract: implementers handle an integer action code.
 */
package actions;

/** Receives an action code posted by DispatchRunnable. */
public interface ActionListener {
    void onAction(int action);
}
