/*
 * When invoked with kind 23, the target must be an Activity, or the cast throws. Any other kind
 * ignores the target, which may then be null.
 */
package androidx.compose.material3

import android.app.Activity

/**
 * A no-argument callback bound to [target]; [kind] picks what it does. Kind 23 is the back action
 * of the spot booking screen: it closes the activity. Other kinds do nothing.
 */
class FinishActivityAction(private val target: Any?, private val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            23 -> (target as Activity).finish()
            else -> Unit
        }
    }
}
