/*
 * Draws plain text with the current text style, and gives callers that pass a composer a way to
 * reach it through TextBlockCalls.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A plain block of text in the current text style. */
@Composable
fun TextBlock(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}

/** The compiled (composer-passing) name under which transcribed callers reach [TextBlock]. */
typealias TextBlockKt = TextBlockCalls

object TextBlockCalls {
    @JvmStatic
    fun TextBlock(text: String, modifier: Modifier, composer: Composer, changed: Int) {
        // Casts the composable lambda to its run-time composer-taking form and invokes it with the
        // caller's composer.
        val body: @Composable () -> Unit = { unnamed.TextBlock(text, modifier) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
