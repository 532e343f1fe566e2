/*
 * Returns an Android10SocketAdapter when the device reports API level 29 or newer. On older
 * versions it returns null, so callers must handle having no adapter.
 */
package socket;

import android.os.Build;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import app.platform.PlatformLoader;

public final class PlatformSocketAdapterFactory {

    public final SocketAdapter buildIfSupported() {
        Platform.Companion.getClass();
        PlatformLoader.INSTANCE.getClass();
        if (Build.VERSION.SDK_INT >= 29) {
            return new Android10SocketAdapter();
        }
        return null;
    }

}
