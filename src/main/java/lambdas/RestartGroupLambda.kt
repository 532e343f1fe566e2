/*
 * Stores a composable's three arguments and the flag words from its last composition. invoke calls
 * the composable again with those values and the composer it receives. Only kind 10 maps to a
 * composable.
 */
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ColorScheme
import com.albelix.v2.sessions.ui.subviews.MFARetryButton

/**
 * Restart of a composable with three arguments: composes it again with the values it last resolved.
 * Kind 10 is the error view's retry button. Other kinds do nothing.
 */
class RestartGroupLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // first must be a () -> Unit, while second and third may be null; a changedFlags of 6, for
        // example, goes out as 7.
        when (kind) {
            // Bit 0 forces the body to run again instead of skipping.
            10 -> MFARetryButton(
                first as () -> Unit, second as Modifier?, third as ColorScheme?,
                composer, changedFlags or 1, defaultFlags,
            )
            else -> Unit
        }
    }
}
