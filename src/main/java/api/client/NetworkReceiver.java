package api.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import java.util.concurrent.Executors;

import sync.SyncTask;
import com.google.android.gms.common.api.internal.zabw;

/**
 * Mode 0 watches for the Play services package to change and reports it to Play services' zabw; mode
 * 1 waits for connectivity and then starts a sync for a SyncTask, both held in client.
 */
public final class NetworkReceiver extends BroadcastReceiver {
   public Object client;
   public Context context;
   // 0: waits for the Play services package to change; 1: waits for connectivity to start a sync
   public final int mode;

   public NetworkReceiver() {
      super();
      this.mode = 1;
   }

   public NetworkReceiver(zabw host) {
      super();
      this.mode = 0;
      this.client = host;
   }

   public void register() {
      Log.isLoggable("FirebaseMessaging", 3);

      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      // In mode 0 client holds a zabw, so this cast would fail; register is only usable
      // in mode 1.
      SyncTask task = (SyncTask)this.client;
      if (task != null) {
         this.context = task.messaging.b;
         // The context is kept so the receiver can later unregister itself from the same context.
         this.context.registerReceiver(this, filter);
      }
   }

   @Override
   public final void onReceive(Context receiverContext, Intent intent) {
      switch(this.mode) {
      case 0:
         Uri data = intent.getData();
         String packageName;
         if (data != null) {
            packageName = data.getSchemeSpecificPart();
         } else {
            packageName = null;
         }

         // Other package changes are ignored; after a Play services change the host is told once
         // and the receiver removes itself.
         if ("com.google.android.gms".equals(packageName)) {
            ((zabw)this.client).zaa();
            this.unregister();
         }
         return;
      default:
         SyncTask task = (SyncTask)this.client;
         // Broadcasts that arrive while still offline are ignored and the receiver stays
         // registered for the next change.
         if (task != null && task.isDeviceConnected()) {
            Log.isLoggable("FirebaseMessaging", 3);

            // Syncs with no delay once connected, then unregisters and drops the client so a late
            // broadcast cannot sync twice.
            Executors.newSingleThreadScheduledExecutor().schedule((SyncTask)this.client, 0L, java.util.concurrent.TimeUnit.SECONDS);
            Context registered = this.context;
            if (registered != null) {
               registered.unregisterReceiver(this);
            }

            this.client = null;
         }
      }
   }

   /**
    * Synchronized and clears context so a second call does not unregister an already removed
    * receiver.
    */
   public synchronized void unregister() {
      Context registered = this.context;
      if (registered != null) {
         registered.unregisterReceiver(this);
      }

      this.context = null;
   }
}
