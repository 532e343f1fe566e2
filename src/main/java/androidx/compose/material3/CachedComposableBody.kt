/*
 * Supplies the body of cached composable lambdas chosen by an integer kind. Both invoke forms end
 * in the two-argument one. For kinds 10 and 11 it picks a label composable and runs it with the
 * given composer. It always returns Unit, and every other kind emits nothing.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.albelix.abbeycroftleisure.R

/**
 * Body of the app's cached composable lambdas (created once by the *Composables holders), merged
 * by R8 into one class; [kind] picks the body. The holders wrap it in a ComposableLambda, which
 * calls it as (scope, composer, flags) for button and item content or as (composer, flags).
 * Kind 10 is the OK label of the OTP screen's "no account found" dialog button, kind 11 the retry
 * label of the error view's button; the other kinds (3-9, 12-15) have no content that their call
 * sites show, so they draw nothing.
 */
class CachedComposableBody(@JvmField val kind: Int) : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {

    /** Content with a receiver scope (button row, lazy item); the scope is not read. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Null marks a kind with nothing to draw, so the call below is skipped.
        val content: (@Composable () -> Unit)? = when (kind) {
            10 -> { { Text(stringResource(R.string.ok)) } }
            11 -> { { Text(stringResource(R.string.re_try)) } }
            else -> null
        }
        if (content != null) {
            // A composable lambda runs as a (composer, flags) function; only the force bit of the
            // caller's flags is handed on.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Int) and 1)
        }
        // Unit is returned for every kind, because both function types require a result.
        return Unit
    }
}
