package persistence;

import data.ByteDataHolder;

/**
 * Receives topic events, results and errors from the persistence layer.
 */
public interface PersistenceListener {
    void onEvent(String topic, ByteDataHolder dataHolder);

    void onResult(PersistenceBase result);

    void onError(Exception exception);
}
