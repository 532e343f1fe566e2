// Stands in for Firebase Messaging's token sync task (SyncTask, package-private in firebase-messaging 24.0.1,
// so api.client.NetworkReceiver can't name it): the members NetworkReceiver calls, under its R8 names.
package sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import api.client.NetworkReceiver;

/**
 * Runs its sync while the device is online; offline, it hands itself to a {@link NetworkReceiver}
 * that waits for connectivity and then runs it again, as Firebase's sync task does.
 */
public final class SyncTask implements Runnable {

    /** What the task holds of Firebase Messaging: its application context (R8's field b). */
    public static final class Messaging {
        public final Context b;

        Messaging(Context context) {
            this.b = context.getApplicationContext();
        }
    }

    public final Messaging messaging;
    private final Runnable sync;

    public SyncTask(Context context, Runnable sync) {
        this.messaging = new Messaging(context);
        this.sync = sync;
    }

    /**
     * Unlike Firebase's task, this takes no wake lock, checks neither Play services nor network
     * permission, and never reschedules a sync that fails.
     */
    @Override
    public void run() {
        if (isDeviceConnected()) {
            sync.run();
            return;
        }
        NetworkReceiver receiver = new NetworkReceiver();
        receiver.client = this;
        receiver.register();
    }

    public boolean isDeviceConnected() {
        ConnectivityManager manager = (ConnectivityManager) messaging.b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }
}
