/*
 * Chooses the okhttp platform implementation for the running device and gives access to the
 * application Context through whichever platform is current. findPlatform enables okhttp's Android
 * logging, prefers Android10Platform, falls back to AndroidPlatform, and throws if neither can be
 * built. Context access uses Platform.Companion.get() and has an effect only when that platform
 * implements ContextHolder.
 */
package app.platform;

import android.content.Context;
import android.os.Build;

import accounts.CommonUtils;

import okhttp3.internal.platform.android.AndroidLog;
import okhttp3.internal.platform.Android10Platform;
import okhttp3.internal.platform.AndroidPlatform;
import okhttp3.internal.platform.Platform;

public final class PlatformLoader {
    public static final PlatformLoader INSTANCE = new PlatformLoader();

    public final Platform findPlatform() {
        AndroidLog.INSTANCE.enable();

        Platform modern = Android10Platform.Companion.buildIfSupported();

        if (modern == null) {

            Platform android = AndroidPlatform.Companion.buildIfSupported();

            if (android == null) {
                // Neither builder returned a platform. The message is assembled by
                // CommonUtils.concatIntString from Build.VERSION.SDK_INT and the expected-level
                // text.
                throw new IllegalStateException(CommonUtils.concatIntString(Build.VERSION.SDK_INT, "Expected Android API level 21+ but was "));
            } else {
                return (Platform) android;
            }
        } else {
            return (Platform) modern;
        }
    }

    public final Context getApplicationContext() {
        Platform platform = Platform.Companion.get();
        // Returns null when the current platform cannot hold a Context. setApplicationContext
        // likewise does nothing in that case.
        return platform instanceof ContextHolder ? ((ContextHolder) platform).getApplicationContext() : null;
    }

    public final void setApplicationContext(Context ctx) {
        Platform platform = Platform.Companion.get();
        if (platform instanceof ContextHolder) {
            ((ContextHolder) platform).setApplicationContext(ctx);
        }
    }
}
