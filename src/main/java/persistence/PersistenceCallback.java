/*
 * Two-outcome callback: onSuccess takes no arguments, and onFailure gets the PersistenceKey
 * involved and the exception.
 */
package persistence;

public interface PersistenceCallback {

    void onSuccess();

    void onFailure(PersistenceKey key, Exception exception);
}
