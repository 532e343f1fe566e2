/*
 * Task that adds a token to, or removes it from, a client's active token list.
 */
package app.mqtt.client;

import java.util.Objects;

import app.mqtt.task.SafeTask;
import org.rajawali3d.Object3D;

public final class ListChangeTask extends SafeTask {

   public final ClientState client;
   public final Object3D token;
   public final int kind;

   public ListChangeTask(ClientState client, Object3D token, int kind) {
	   this.kind = kind;
      this.client = client;
      this.token = token;
      
   }

   @Override
   public final void execute() {
   // Kind 0 removes the first equal entry, if one is present. Any other kind appends the token,
   // allowing duplicates, and then walks its subtree with clearTokens.
   switch (kind) {
   case 0: {
        client.activeTokens.remove(this.token);
        return;
   }
   default: {
       Object3D token = this.token;
       Objects.toString(token);
         client.activeTokens.add(token);
         ClientState.clearTokens(token);
         return;
   }
   }
      
   }
}
