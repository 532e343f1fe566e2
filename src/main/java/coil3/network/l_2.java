/*
 * Builds a connectivity checker from the application context. It uses a k backed by
 * ConnectivityManager only when that service is present and ACCESS_NETWORK_STATE is granted.
 */
package coil3.network;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class l_2 {

    public static final j_2 ConnectivityChecker(Context context) {

        Context applicationContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
        if (connectivityManager != null && coil3.network.internal.g_2.isPermissionGranted(applicationContext, "android.permission.ACCESS_NETWORK_STATE")) {
            // If constructing k throws, or either condition fails, the result is ONLINE, which
            // always reports connected.
            try {
                return new k(connectivityManager);
            } catch (Exception e) {
                return j_2.ONLINE;
            }
        }

        return j_2.ONLINE;
    }
}
