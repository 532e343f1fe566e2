/*
 * Listener with three callbacks: a topic with its MqttMessage, a PersistenceBase result, or an
 * exception.
 */
package persistence;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface PersistenceListener {
    void onEvent(String topic, MqttMessage dataHolder);

    void onResult(PersistenceBase result);

    void onError(Exception exception);
}
