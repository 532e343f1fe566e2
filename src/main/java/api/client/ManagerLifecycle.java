/*
 * Contract for a connection manager: start, stop, connection query, attaching an ApiMethodImpl
 * call, and dumping state.
 */
package api.client;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ManagerLifecycle {
   void onStart();

   boolean isConnected();

   void onStop();

   com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl attach(com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl call);

   void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
