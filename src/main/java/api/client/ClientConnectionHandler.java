/*
 * Handles connection events for a ResultCallback owner. Suspension and reconnect requests both
 * reset the owner's state first, and suspension then notifies the owner's callbacks with the
 * cause. enqueue records a request in the registry's pending set and links it to the registry's
 * holder. It then either fails the request or runs it against the c_2 registered under its key. A
 * dead binder becomes a suspension task posted to the owner's handler; the other callbacks do
 * nothing.
 */
package api.client;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ClientConnectionHandler implements FragmentRef {
   public final ResultCallback manager;

   public ClientConnectionHandler(ResultCallback manager) {
      this.manager = manager;
   }

   @Override
   public final void onConnected(Bundle connectionHint) {
   }

   @Override
   public final void onConnectionReset() {
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      ResultCallback owner = this.manager;
      owner.resetState();
      owner.callbacks.onConnectionSuspended(cause);
   }

   @Override
   public final com.google.android.gms.internal.location.c_2 enqueue(com.google.android.gms.internal.location.c_2 request) {
      ResultCallback owner = this.manager;

      try {
         ClientRegistry registry = owner.connectionState.registry;
         ((Set)registry.pending).add(request);
         ClientHolder holder = (ClientHolder)registry.holder;
         request.g.set(holder);
         com.google.android.gms.common.api.d_2 apiKey = request.n;
         com.google.android.gms.common.api.c_2 apiClient = (com.google.android.gms.common.api.c_2)owner.connectionState.clients.get(apiKey);
         // Throws when the request's key has no entry in the owner's client map.
         Preconditions.checkNotNull(apiClient, "Appropriate Api was not requested.");
         // Code 17 is used only when the client is not connected and its key has a recorded
         // connection failure; otherwise G runs the request.
         if (!apiClient.isConnected() && owner.failedConnections.containsKey(apiKey)) {
            request.H(new Status(17, null, null, null));
         } else {
            try {
               request.G(apiClient);
            } catch (DeadObjectException deadException) {
               request.H(new Status(8, deadException.getLocalizedMessage(), null, null));
               // Rethrown after failing the request so the outer catch also posts a suspension
               // task.
               throw deadException;
            } catch (RemoteException remoteException) {
               request.H(new Status(8, remoteException.getLocalizedMessage(), null, null));
            }
         }
      } catch (DeadObjectException deadException) {
         // Sent as message 1; the kind 0 task then calls onConnectionSuspended(1) on this handler.
         ResultCallbackTask callbackTask = new ResultCallbackTask(this, this);
         Handler handler = owner.handler;
         handler.sendMessage(handler.obtainMessage(1, callbackTask));
      }

      return request;
   }

   @Override
   public final void onDisconnected() {
   }

   @Override
   public final void onReportFailure(ConnectionResult result, com.google.android.gms.common.api.e api, boolean optional) {
   }

   @Override
   public final boolean onReconnectRequested() {
      ResultCallback owner = this.manager;
      owner.resetState();
      // Always reports the reconnect request as accepted once the owner's state is reset.
      return true;
   }
}
