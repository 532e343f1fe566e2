/*
 * Binding callback that forwards a result to a ConversationListView held through a WeakReference,
 * so the reporter does not keep the view alive. It must run on the connection state's looper and
 * does its work under the view's lock. At step 0 it records a failed result together with its
 * listener and autoManaged flag, then calls proceed once the view reports completion. Results that
 * arrive after the view is collected or past step 0 are ignored.
 */
package api.client;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;
import clientcore.ServiceBindingCallback;
import com.google.android.gms.common.ConnectionResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class ServiceBindingReporter implements ServiceBindingCallback {
   public final WeakReference owner;
   public final com.google.android.gms.common.api.e listener;
   public final boolean autoManaged;

   public ServiceBindingReporter(ConversationListView view, com.google.android.gms.common.api.e listener, boolean autoManaged) {
      this.owner = new WeakReference(view);
      this.listener = listener;
      this.autoManaged = autoManaged;
   }

   @Override
   public final void onReportServiceBinding(ConnectionResult result) {
      ConversationListView view = (ConversationListView)this.owner.get();
      if (view != null) {
         Lock lock = view.lock;
         Preconditions.checkState(Looper.myLooper() == view.manager.connectionState.looper, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
         lock.lock();

         try {
            if (view.isAtStep(0)) {
               if (!result.isSuccess()) {
                  view.recordFailure(result, this.listener, this.autoManaged);
               }

               if (view.isComplete()) {
                  view.proceed();
               }
            }
         } finally {
            lock.unlock();
         }

      }
   }
}
