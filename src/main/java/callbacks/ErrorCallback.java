/*
 * Its single method receives the failure as an Exception and returns nothing.
 */
package callbacks;

/**
 * Told when an operation it waits for fails, for example when it times out.
 */
public interface ErrorCallback {
    void onError(Exception error);
}
