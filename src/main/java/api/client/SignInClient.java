/*
 * Sign-in helper tied to a handler and client options; its scopes come from options.token and its
 * factory from a shared default set in the static initializer. Z passes failures to the
 * CastListener manager, O finds the fragment for the listener's key, and o0 starts signIn on the
 * SignInApiClient with itself as callback. A completed sign-in is handled on the handler's thread
 * through a posted CastDisconnectClickListener. client and manager must be assigned before these
 * callbacks fire.
 */
package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.layout.RegistrationStatusBuilder;
import com.google.android.gms.common.ConnectionResult;
import looper.LooperHandler;
import signin.SignInApiClient;
import signin.SignInCallbackBase;
import signin.SignInResponse;
import signinconfig.SignInDefaults;

import java.util.Set;

public final class SignInClient extends SignInCallbackBase implements com.google.android.gms.common.api.l_2, com.google.android.gms.common.api.m_2 {
   public static final com.google.android.gms.internal.cast.y0_2 DEFAULT_FACTORY;
   public final Context context;
   public final Handler handler;
   public final com.google.android.gms.internal.cast.y0_2 factory;
   public final RegistrationStatusBuilder options;
   public final Set scopes;
   public SignInApiClient client;
   public CastListener manager;

   public SignInClient(Context context, LooperHandler handler, RegistrationStatusBuilder options) {
      com.google.android.gms.internal.cast.y0_2 defaultFactory = DEFAULT_FACTORY;
      this.context = context;
      this.handler = handler;
      this.options = options;
      this.scopes = (Set) options.token;
      this.factory = defaultFactory;
   }

   @Override
   public final void Z(ConnectionResult result) {
      this.manager.reportFailure(result);
   }

   @Override
   public final void O(int cause) {
      CastListener listener = this.manager;
      ScheduleListFragment fragment = (ScheduleListFragment)listener.manager.clientsByKey.get(listener.key);
      if (fragment != null) {
         // A fragment still waiting for sign-in is failed with ConnectionResult 17; otherwise the
         // cause is passed on to the fragment's O.
         if (fragment.pendingSignIn) {
            fragment.failConnection(new ConnectionResult(17, null, null));
         } else {
            fragment.O(cause);
         }
      }
   }

   @Override
   public final void o0(Bundle connectionHint) {
      this.client.signIn(this);
   }

   static {
      DEFAULT_FACTORY = SignInDefaults.clientBuilder;
   }

   @Override
   public final void onSignInComplete(SignInResponse response) {
      CastDisconnectClickListener listener = new CastDisconnectClickListener(this, response, 2);
      this.handler.post(listener);
   }
}
