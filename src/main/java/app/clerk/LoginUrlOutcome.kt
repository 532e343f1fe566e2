/*
 * Outcome holding a URL, which the coordinator treats as a generic failure.
 */
package app.clerk

import android.net.Uri

data class LoginUrlOutcome(val url: Uri) : LoginOutcome() {
    override fun toString(): String = "LoginURL(url=$url)"
}
