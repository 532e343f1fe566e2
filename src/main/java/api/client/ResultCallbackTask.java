/*
 * ApiTask whose execute, chosen by kind, either suspends a handler's connection with cause 1 or
 * reports ConnectionResult 16 to a binding callback.
 */
package api.client;

import clientcore.ServiceBindingCallback;
import com.google.android.gms.common.ConnectionResult;

/**
 * Kind 0 suspends the connection of a handler; kind 1 reports a failed service binding.
 */
public final class ResultCallbackTask extends ApiTask {

   public final int kind;
   public final Object target;

   /**
    * ClientConnectionHandler.enqueue builds this after a dead binder and passes the same handler
    * twice.
    */
   public ResultCallbackTask(ClientConnectionHandler handler, ClientConnectionHandler owner) {
      super(owner);
      this.kind = 0;
      this.target = handler;
   }
   public ResultCallbackTask(FragmentRef ref, ServiceBindingCallback callback) {
      super(ref);
      this.kind = 1;
      this.target = callback;
   }



   @Override
   public final void execute() {
      switch(this.kind) {
      case 0:
         ((ClientConnectionHandler)this.target).onConnectionSuspended(1);
         return;
      default:
         ConnectionResult result = new ConnectionResult(16, null, null);
         ((ServiceBindingCallback)this.target).onReportServiceBinding(result);
      }
   }
}
