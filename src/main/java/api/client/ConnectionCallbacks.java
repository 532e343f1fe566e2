/*
 * Listener for connection success with a hint, failure with a ConnectionResult, and suspension.
 */
package api.client;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks {
   void onConnected(Bundle connectionHint);

   void onConnectionFailed(ConnectionResult result);

   void onConnectionSuspended(int cause);
}
