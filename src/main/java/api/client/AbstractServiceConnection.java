/*
 * Abstract type combining Api.Client and ServiceConnection without adding members.
 */
package api.client;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements com.google.android.gms.common.api.Api.Client, ServiceConnection {
}
