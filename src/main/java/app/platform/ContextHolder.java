/*
 * Read and write access to an Android application Context held by whatever object implements this
 * interface.
 */
package app.platform;

import android.content.Context;

public interface ContextHolder {
    Context getApplicationContext();

    void setApplicationContext(Context context);
}
