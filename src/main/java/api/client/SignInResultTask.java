/*
 * ApiTask with two roles chosen by kind, which reuse owner and result with different types. Kind 0
 * holds a ClientTask and a ConnectionResult, while kind 1 keeps the SignInResponse in owner and
 * the target view in result. Kind 1 acts only while the view is at step 0, and each of its paths
 * ends in either proceed or fail.
 */
package api.client;

import android.os.IBinder;
import android.os.IInterface;

import clientcore.AccountAccessor;
import clientcore.AccountAccessorProxy;
import clientcore.AccountAccessorStub;
import com.google.android.gms.common.internal.Preconditions;
import clientcore.ResolveAccountResult;
import com.google.android.gms.common.ConnectionResult;
import signin.SignInResponse;

/**
 * Kind 0 fails a client task with a connection result; kind 1 handles a sign-in response.
 */
public final class SignInResultTask extends ApiTask {
   public final int kind;
   public final Object owner;
   public final Object result;

   public SignInResultTask(ClientTask task, FragmentRef ref, ConnectionResult connectResult) {
      super(ref);
      this.kind = 0;
      this.owner = task;
      this.result = connectResult;
   }

   public SignInResultTask(ConversationListView view, ConversationListView target, SignInResponse response) {
      super(view);
      this.kind = 1;
      this.result = target;
      this.owner = response;
   }

   @Override
   public final void execute() {
      int kind = this.kind;
      Object owner = this.owner;
      Object result = this.result;
      switch(kind) {
      case 0:
         ((ClientTask)owner).manager.fail((ConnectionResult)result);
         return;
      default:
         ConversationListView view = (ConversationListView)result;
         SignInResponse response = (SignInResponse)owner;
         if (view.isAtStep(0)) {
            ConnectionResult connectResult = response.connectionResult;
            // A successful sign-in still needs a successful resolve account result; otherwise the
            // view fails with that inner result rather than the outer one.
            if (connectResult.isSuccess()) {
               ResolveAccountResult accountResult = response.resolveAccountResult;
               Preconditions.checkNotNull(accountResult);
               ConnectionResult accountConnectResult = accountResult.connectionResult;
               if (!accountConnectResult.isSuccess()) {
                  String description = String.valueOf(accountConnectResult);
                  new Exception();
                  "Sign-in succeeded with resolve account failure: ".concat(description);
                  view.fail(accountConnectResult);
               } else {
                  view.accountResolved = true;
                  IBinder binder = accountResult.accountAccessorBinder;
                  AccountAccessor accessor;
                  if (binder == null) {
                     accessor = null;
                  } else {
                     // A binder in the same process yields the local AccountAccessor directly; a
                     // remote binder is wrapped in an AccountAccessorProxy for that interface
                     // descriptor.
                     int stubCode = AccountAccessorStub.code;
                     IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                     if (localInterface instanceof AccountAccessor) {
                        accessor = (AccountAccessor)localInterface;
                     } else {
                        accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                     }
                  }

                  // A null binder leaves accessor null, and this check then throws.
                  Preconditions.checkNotNull(accessor);
                  view.accountAccessor = accessor;
                  view.saveDefaultAccount = accountResult.saveDefaultAccount;
                  view.fromCrossClientAuth = accountResult.fromCrossClientAuth;
                  view.proceed();
               }
            } else if (view.signInOptional && !connectResult.hasResolution()) {
               view.clearSignIn();
               view.proceed();
            } else {
               view.fail(connectResult);
            }
         }
      }
   }
}
