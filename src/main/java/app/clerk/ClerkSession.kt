/*
 * Holds the state of one login in progress; the coordinator swaps in a new copy on each change and
 * sets it to null when finishing.
 */
package app.clerk

import android.net.Uri
import com.albelix.auth.clerk.ClerkLoginPresenterVC
import com.albelix.module.WebModule
import java.lang.ref.WeakReference
import request.ApiError

internal data class ClerkSession(
    val loginURL: Uri,
    val licenceTask: Boolean,
    val completion: ((ApiError?) -> Unit)?,
    val resumeTarget: WebModule?,
    var presenterRef: WeakReference<ClerkLoginPresenterVC>?,
    val customTabsOpened: Boolean,
    var state: LoginState,
    val awaitingCallback: Boolean
)
