/*
 * Opens the sign-in preferences file in private mode and reads string values from it under a
 * per-instance lock, one read at a time. A key that is absent yields null.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();
    public static SignInPreferences instance;

    public SignInPreferences(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public final String readString(String key) {
        ReentrantLock lock = this.lock;
        // The unlock sits in finally, so the lock is released even if the read throws.
        lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
