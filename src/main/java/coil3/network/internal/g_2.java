/*
 * Reports whether a permission is granted: true only when ContextCompat returns 0, which is
 * PERMISSION_GRANTED.
 */
package coil3.network.internal;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class g_2 {
    public static final boolean isPermissionGranted(Context context, String str) {
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }
}
