package socket;

import android.os.Build;

import app.platform.PlatformCompanion;
import app.platform.PlatformLoader;

public final class PlatformSocketAdapterFactory {

    public final SocketAdapter buildIfSupported() {
        PlatformCompanion.Companion.getClass();
        PlatformLoader.INSTANCE.getClass();
        // An adapter is returned only on API 29 and above; older devices get null.
        if (Build.VERSION.SDK_INT >= 29) {
            return new Android29SocketAdapter();
        }
        return null;
    }

}
