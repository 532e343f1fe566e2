package app.mqtt.client;

import java.util.Objects;

import app.mqtt.task.SafeTask;
import tokens.MqttToken;

public final class ListChangeTask extends SafeTask {

   public final ClientState client;
   public final MqttToken token;
   public final int kind;

   public ListChangeTask(ClientState client, MqttToken token, int kind) {
	   this.kind = kind;
      this.client = client;
      this.token = token;
      
   }

   @Override
   public final void execute() {
   switch (kind) {
   case 0: {
        client.activeTokens.remove(this.token);
        return;
   }
   default: {
       MqttToken token = this.token;
       Objects.toString(token);
         client.activeTokens.add(token);
         ClientState.clearTokens(token);
         return;
   }
   }
      
   }
}
