package api.client;

import android.os.Bundle;

import connection.ConnectResult;

/**
 * Callbacks for connect, failed connect and suspended connection events.
 */
public interface ConnectionCallbacks {
   void onConnected(Bundle connectionHint);

   void onConnectionFailed(ConnectResult result);

   void onConnectionSuspended(int cause);
}
