/*
 * Abstract operation tagged with an int kind. Subclasses supply matching, feature lookup, failure
 * and exception reporting, task running against a ScheduleListFragment, and listener notification
 * through a ClientRegistry.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.Feature;

public abstract class ApiOperation {
   public final int kind;

   public ApiOperation(int kind) {
      this.kind = kind;
   }

   /**
    * Builds a Status with code 19 whose message is the exception's simple class name, a colon and
    * its localized message. For example, a DeadObjectException with no message gives
    * "DeadObjectException: null".
    */
   public static Status fromRemoteException(RemoteException exception) {
      StringBuilder message = new StringBuilder();
      message.append(exception.getClass().getSimpleName());
      message.append(": ");
      message.append(exception.getLocalizedMessage());
      return new Status(19, message.toString());
   }

   public abstract boolean matches(ScheduleListFragment fragment);

   public abstract Feature[] getRequiredFeatures(ScheduleListFragment fragment);

   public abstract void onFailure(Status status);

   public abstract void onException(Exception exception);

   public abstract void runTask(ScheduleListFragment fragment) throws DeadObjectException;

   public abstract void notifyListener(ClientRegistry registry, boolean force);
}
