/*
 * Recognises OAuth callback URIs and looks up the current activity for showing dialogs, keeping no
 * state between calls.
 */
package app.clerk

import android.app.Activity
import android.net.Uri
import com.albelix.myfitapplib.App
import java.util.Locale

internal object ClerkCallbackHelper {

    fun isValidOAuthCallback(uri: Uri?): Boolean {
        if (uri == null) return false

        val host = uri.host
        if (!host.isNullOrEmpty() && "oauth-callback".equals(uri.host, ignoreCase = true)) {
            return true
        }

        val scheme = uri.scheme
        // For http(s), "oauth-callback" may appear anywhere in the path, case-insensitively, e.g.
        // "/auth/OAuth-Callback/done"; other schemes are rejected.
        if (scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)) {
            val path = uri.path
            return !path.isNullOrEmpty() && path.lowercase(Locale.US).contains("oauth-callback")
        }

        return false
    }

    fun topActivityForPresentation(): Activity? {
        return try {
            App.instance?.activityTracker?.currentActivity
        } catch (_: Exception) {
            null
        }
    }
}
