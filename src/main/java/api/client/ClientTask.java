/*
 * Runnable that performs one connection step for a ConversationListView while holding the view's
 * lock. run() skips the work if the thread was interrupted and sends any RuntimeException as
 * message 2 to the manager's handler. The availability step either posts a failure task or
 * optionally starts sign-in and then hands each available client its binding callback through n.
 * The scope step builds the scope set from the client settings, stores it on the shared connection
 * state and passes it with the account accessor to each client through h. Follow-up work reaches
 * the manager's handler as message 1 tasks.
 */
package api.client;

import android.content.Context;
import android.os.Handler;

import app.layout.RegistrationStatusBuilder;
import availability.AvailabilityChecker;
import clientcore.ServiceBindingCallback;
import com.google.android.gms.common.ConnectionResult;
import signin.SignInApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Kind 0 checks and connects the clients mapped to their binding reporters in {@code data};
 * any other kind hands the account accessor and validated scopes to the clients listed in
 * {@code data}.
 */
public final class ClientTask implements Runnable {
   public final int kind;
   /**
    * manager and owner are both set to the same view by the only constructor.
    */
   public final ConversationListView manager;
   public final ConversationListView owner;
   public final Object data;

   public ClientTask(ConversationListView view, Object data, int kind) {
      this.kind = kind;
      this.manager = view;
      this.owner = view;
      this.data = data;
   }


   public final void execute() {
      ConversationListView view = this.manager;
      switch(this.kind) {
      case 0: {
         ResultCallback callback = view.manager;
         Context context = view.context;
         AvailabilityChecker checker = new AvailabilityChecker(view.apiAvailability);
         ArrayList optionalClients = new ArrayList();
         ArrayList autoManagedClients = new ArrayList();
         // For this kind, data must map each client to its ServiceBindingReporter; the reporter's
         // autoManaged flag sorts clients into the two lists.
         HashMap reporters = (HashMap)this.data;
         for (com.google.android.gms.common.api.c_2 client : (Set<com.google.android.gms.common.api.c_2>)reporters.keySet()) {
            if (((ServiceBindingReporter)reporters.get(client)).autoManaged) {
               autoManagedClients.add(client);
            } else {
               optionalClients.add(client);
            }
         }

         int index = 0;
         // status stays -1 when the list being checked is empty, for example with no clients at
         // all, and that leads to a failure with result code -1.
         int status = -1;
         if (optionalClients.isEmpty()) {
            // stops at the first auto-managed client that is available
            int size = autoManagedClients.size();
            // For example, auto-managed statuses 2 then 0 leave status 0 and the connection goes
            // ahead, while statuses 2 then 3 leave 3 and fail.
            do {
               if (index >= size) {
                  break;
               }

               status = checker.checkAvailability(context, (com.google.android.gms.common.api.c_2)autoManagedClients.get(index));
               ++index;
            } while (status != 0);
         } else {
            // stops at the first optional client that is unavailable
            int size = optionalClients.size();
            // For example, optional statuses 0 then 2 leave status 2, and any later clients are
            // not checked.
            while (index < size) {
               status = checker.checkAvailability(context, (com.google.android.gms.common.api.c_2)optionalClients.get(index));
               ++index;
               if (status != 0) {
                  break;
               }
            }
         }

         // A nonzero status fails the whole step through a kind 0 SignInResultTask, which calls
         // fail on the view.
         if (status != 0) {
            ConnectionResult result = new ConnectionResult(status, null, null);
            SignInResultTask failureTask = new SignInResultTask(this, view, result);
            Handler handler = callback.handler;
            handler.sendMessage(handler.obtainMessage(1, failureTask));
         } else {
            // Sign-in starts only when shouldSignIn is set and a sign-in client exists, and it
            // starts before any client receives its callback.
            if (view.shouldSignIn) {
               SignInApiClient signInClient = view.signInClient;
               if (signInClient != null) {
                  signInClient.connect();
               }
            }

            for (com.google.android.gms.common.api.c_2 client : (Set<com.google.android.gms.common.api.c_2>)reporters.keySet()) {
               ServiceBindingCallback bindingCallback = (ServiceBindingCallback)reporters.get(client);
               // Each client is checked again. An unavailable one gets a kind 1 ResultCallbackTask
               // that reports ConnectionResult 16 to its callback instead of n.
               if (checker.checkAvailability(context, client) != 0) {
                  ResultCallbackTask callbackTask = new ResultCallbackTask(view, bindingCallback);
                  Handler handler = callback.handler;
                  handler.sendMessage(handler.obtainMessage(1, callbackTask));
               } else {
                  client.n(bindingCallback);
               }
            }
         }
         return;
      }
      default: {
         ResultCallback callback = view.manager;
         ConnectionState state = callback.connectionState;
         RegistrationStatusBuilder settings = view.clientSettings;
         Set scopes;
         // Without client settings the scope set is empty.
         if (settings == null) {
            scopes = Collections.emptySet();
         } else {
            // A new set is built from settings.token, so adding optional scopes leaves the
            // settings unchanged.
            HashSet allScopes = new HashSet((Set) settings.token);
            Map optionalApis = (Map)settings.tokenSecret;
            for (com.google.android.gms.common.api.e api : (Set<com.google.android.gms.common.api.e>)optionalApis.keySet()) {
               com.google.android.gms.common.api.d_2 apiKey = api.b;
               // An optional API whose connection did not fail adds its scopes.
               if (!callback.failedConnections.containsKey(apiKey)) {
                  allScopes.addAll(((com.google.android.gms.common.internal.zab)optionalApis.get(api)).zaa);
               }
            }

            scopes = allScopes;
         }

         // Stored on the shared connection state first; each client then receives the set read
         // back from there.
         state.validatedScopes = scopes;
         // For this kind, data must be a list of clients.
         ArrayList clients = (ArrayList)this.data;
         int size = clients.size();

         for (int i = 0; i < size; ++i) {
            ((com.google.android.gms.common.api.c_2)clients.get(i)).h(view.accountAccessor, callback.connectionState.validatedScopes);
         }
      }
      }

   }

   @Override
   public final void run() {
      ConversationListView view = this.owner;
      Lock lock = view.lock;
      // Every execute call runs under the view's lock, so two steps for the same view cannot
      // overlap.
      lock.lock();

      try {
         // Thread.interrupted also clears the flag, and an interrupted thread skips the step
         // without any report.
         if (!Thread.interrupted()) {
            this.execute();
         }
      } catch (RuntimeException exception) {
         Handler handler = view.manager.handler;
         handler.sendMessage(handler.obtainMessage(2, exception));
      } finally {
         lock.unlock();
      }

   }
}
