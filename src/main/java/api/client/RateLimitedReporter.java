/*
 * Completion listener that turns the outcome of one API call into an InvocationRecord and sends
 * it, wrapped in a ReportMessage, as message 18 to the manager's handler. A report is sent only
 * when the manager allows it, the global RootConfig is missing or enabled, a fragment is
 * registered under key, and that fragment's client is a BaseClient. findQuota narrows reporting
 * further using the client's TelemetryConfig method lists and the fragment's call count. Timing
 * values are filled in only when intervalMs is positive and every applicable config enables
 * timing.
 */
package api.client;

import android.os.Handler;
import android.os.SystemClock;

import clientcore.BaseClient;
import clientcore.ConfigHolder;
import clientcore.ConnectionInfo;
import clientcore.InvocationRecord;
import clientcore.RootConfig;
import clientcore.TelemetryConfig;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import tasks.CompletionListener;
import tasks.PendingTask;

public final class RateLimitedReporter implements CompletionListener {
   public final int apiId;
   public final ViewMode manager;
   public final ScreenHolder key;
   /**
    * A positive value turns timing on and is copied into the record as its start value; zero or
    * below disables timing.
    */
   public final long intervalMs;
   /**
    * An elapsedRealtime reading that is subtracted from the clock at completion to get the elapsed
    * time.
    */
   public final long startTime;

   public RateLimitedReporter(ViewMode manager, int apiId, ScreenHolder key, long intervalMs, long startTime) {
      this.manager = manager;
      this.apiId = apiId;
      this.key = key;
      this.intervalMs = intervalMs;
      this.startTime = startTime;
   }

   /**
    * Returns the telemetry configuration that applies to the given method, or null when the
    * call should not be reported.
    */
   public static TelemetryConfig findQuota(ScheduleListFragment fragment, BaseClient client, int methodKey) {
      ConnectionInfo info = client.connectionInfo;
      TelemetryConfig config;
      if (info == null) {
         config = null;
      } else {
         config = info.telemetryConfig;
      }

      // No connection info, no config, or a disabled config means nothing is reported.
      if (config != null && config.enabled) {
         int[] included = config.includedMethods;
         int index = 0;
         // An include list takes priority, and the exclude list is read only when there is none.
         // For example, with included {3, 7}, key 7 passes and key 5 returns null.
         if (included != null) {
            while(true) {
               if (index >= included.length) {
                  return null;
               }

               if (included[index] == methodKey) {
                  break;
               }

               ++index;
            }
         } else {
            int[] excluded = config.excludedMethods;
            if (excluded != null) {
               while(index < excluded.length) {
                  if (excluded[index] == methodKey) {
                     return null;
                  }

                  ++index;
               }
            }
         }

         // A method that passes the lists is still dropped once callCount reaches maxCallCount;
         // for example, 100 calls against a limit of 100 returns null.
         if (fragment.callCount < config.maxCallCount) {
            return config;
         }
      }

      return null;
   }

   @Override
   public final void onComplete(PendingTask task) {
      if (this.manager.canReport()) {
         RootConfig rootConfig = (RootConfig)ConfigHolder.getInstance().config;
         // A missing RootConfig still reports, using fixed defaults.
         if (rootConfig == null || rootConfig.enabled) {
            ScheduleListFragment fragment = (ScheduleListFragment)this.manager.clientsByKey.get(this.key);
            if (fragment != null) {
               com.google.android.gms.common.api.c_2 apiClient = fragment.client;
               if (apiClient instanceof BaseClient) {
                  BaseClient client = (BaseClient)apiClient;
                  boolean timed;
                  if (this.intervalMs > 0L) {
                     timed = true;
                  } else {
                     timed = false;
                  }

                  int clientVersion = client.clientVersion;
                  int statusCode = 100;
                  int version;
                  int batchPeriod;
                  int maxCalls;
                  if (rootConfig != null) {
                     // The global timing flag can only switch timing off at this point.
                     timed &= rootConfig.timingEnabled;
                     batchPeriod = rootConfig.batchPeriod;
                     maxCalls = rootConfig.maxCalls;
                     version = rootConfig.version;
                     // Once the client has connection info and is not connecting, its own
                     // telemetry config replaces the timing flag and call limit, and a null config
                     // drops the report.
                     if (client.connectionInfo != null && !client.isConnecting()) {
                        TelemetryConfig config = findQuota(fragment, client, this.apiId);
                        if (config == null) {
                           return;
                        }

                        timed = config.timingEnabled && this.intervalMs > 0L;
                        maxCalls = config.maxCallCount;
                     }
                  } else {
                     version = 0;
                     maxCalls = 100;
                     batchPeriod = 5000;
                  }

                  // Success gives status 0 and error 0. An f_2 exception copies field a of the
                  // Status from a() and takes the error code from its ConnectionResult, or -1. Any
                  // other exception gives 101 with error -1, and a canceled task keeps 100 with
                  // error -1.
                  int errorCode = 0;
                  int elapsed = -1;
                  if (task.isSuccessful()) {
                     statusCode = 0;
                  } else if (!task.canceled) {
                     Exception exception = task.getException();
                     if (exception instanceof com.google.android.gms.common.api.f_2) {
                        Status status = ((com.google.android.gms.common.api.f_2)exception).a();
                        statusCode = status.a;
                        ConnectionResult result = status.g;
                        if (result != null) {
                           errorCode = result.getErrorCode();
                        } else {
                           errorCode = -1;
                        }
                     } else {
                        statusCode = 101;
                        errorCode = -1;
                     }
                  } else {
                     errorCode = -1;
                  }

                  long startMillis;
                  long endMillis;
                  // When untimed, elapsed stays -1 and both millis values are 0. For example,
                  // startTime 1000 with elapsedRealtime 1250 at completion gives elapsed 250.
                  if (timed) {
                     startMillis = this.intervalMs;
                     long startElapsed = this.startTime;
                     endMillis = System.currentTimeMillis();
                     elapsed = (int)(SystemClock.elapsedRealtime() - startElapsed);
                  } else {
                     startMillis = 0L;
                     endMillis = 0L;
                  }

                  InvocationRecord record = new InvocationRecord(this.apiId, statusCode, errorCode, startMillis, endMillis, null, null, clientVersion, elapsed);
                  ReportMessage message = new ReportMessage(record, version, batchPeriod, maxCalls);
                  Handler handler = this.manager.handler;
                  // The report is sent asynchronously as message 18.
                  handler.sendMessage(handler.obtainMessage(18, message));
               }
            }
         }
      }
   }
}
