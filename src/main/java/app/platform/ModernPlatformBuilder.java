/*
 * Returns a new okhttp Android10Platform when its companion's isSupported() reports true, and null
 * otherwise, so a caller can detect the unsupported case.
 */
package app.platform;

import okhttp3.internal.platform.Android10Platform;
import okhttp3.internal.platform.Platform;

public final class ModernPlatformBuilder {
    public final Platform buildIfSupported() {
        if (Android10Platform.Companion.isSupported()) {
            return new Android10Platform();
        } else {
            return null;
        }
    }
}
