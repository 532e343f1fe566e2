package app.platform;

import android.content.Context;
import android.os.Build;

import accounts.CommonUtils;

import socket.SocketSupport;

public final class PlatformLoader {
    public static final PlatformLoader INSTANCE = new PlatformLoader();

    /**
     * Prefers ModernPlatform and falls back to AndroidPlatform. If neither builds, it throws
     * IllegalStateException that reports the running SDK level.
     */
    public final PlatformCompanion findPlatform() {
        // Runs before either platform is probed.
        SocketSupport.initialize();

        PlatformCompanion modern = ModernPlatform.Companion.buildIfSupported();

        if (modern == null) {

            PlatformCompanion android = AndroidPlatform.Companion.buildIfSupported();

            if (android == null) {
                throw new IllegalStateException(CommonUtils.concatIntString(Build.VERSION.SDK_INT, "Expected Android API level 21+ but was "));
            } else {
                return (PlatformCompanion) android;
            }
        } else {
            return (PlatformCompanion) modern;
        }
    }

    /**
     * Null when the current platform does not implement ContextHolder.
     */
    public final Context getApplicationContext() {
        PlatformCompanion platform = PlatformCompanion.Companion.get();
        return platform instanceof ContextHolder ? ((ContextHolder) platform).getApplicationContext() : null;
    }

    /**
     * Silently does nothing when the current platform is not a ContextHolder.
     */
    public final void setApplicationContext(Context ctx) {
        PlatformCompanion platform = PlatformCompanion.Companion.get();
        if (platform instanceof ContextHolder) {
            ((ContextHolder) platform).setApplicationContext(ctx);
        }
    }
}
