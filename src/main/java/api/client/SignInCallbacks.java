/*
 * Holds a ConversationListView weakly. When sign-in completes, it posts a kind 1 SignInResultTask
 * carrying the response as message 1 to the view manager's handler, and it does nothing if the
 * view is gone.
 */
package api.client;

import android.os.Handler;

import signin.SignInCallbackBase;
import signin.SignInResponse;

import java.lang.ref.WeakReference;

public final class SignInCallbacks extends SignInCallbackBase {
   public final WeakReference managerRef;

   public SignInCallbacks(ConversationListView view) {
      this.managerRef = new WeakReference(view);
   }

   @Override
   public final void onSignInComplete(SignInResponse response) {
      ConversationListView view = (ConversationListView)this.managerRef.get();
      if (view != null) {
         ResultCallback callback = view.manager;
         SignInResultTask resultTask = new SignInResultTask(view, view, response);
         Handler handler = callback.handler;
         handler.sendMessage(handler.obtainMessage(1, resultTask));
      }
   }
}
