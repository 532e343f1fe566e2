/*
 * Paho MqttPersistenceException subclass whose constructor passes its int argument to the parent
 * as the reason code. REASON_CODE_PERSISTENCE_IN_USE holds 32200, which fits in a short.
 */
package persistence;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public final class PersistenceInUseException
        extends MqttPersistenceException
{
   public static final short REASON_CODE_PERSISTENCE_IN_USE = 32200;

   private static final long serialVersionUID = 300L;

   public PersistenceInUseException(int handle)
   {
      super(handle);
   }
}
