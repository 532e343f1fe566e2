package app.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Content lambda for a button surface: a centred box, padded by contentPadding, holding a single
 * line of text in the given colour and style.
 */
class PaddedTextContent(
    val contentPadding: PaddingValues?,
    val text: String,
    val textColor: Long,
    val textStyle: TextStyle,
    val variant: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Skips the body when bit 0 of changed is clear, bits 0-1 equal 2 and the composer may
        // skip.
        if ((changed and 3) != 2 || (changed and 1) != 0 || !composer.skipping) {
            // Variant 0 fills the available space before applying the padding
            val base: Modifier =
                if (variant == 0) Modifier.fillMaxSize(1.0f)
                else Modifier
            // Padding is applied after any fill, so for variant 0 the text area is the full space
            // minus contentPadding.
            val modifier = if (contentPadding != null) base.padding(contentPadding) else base
            // The centred box node and its text are emitted through the public Box and Text
            // composables, run as (Composer, changed flags) -> Unit in this composer: one line,
            // no soft wrap, ellipsised.
            val content: @Composable () -> Unit = {
                Box(modifier, contentAlignment = Alignment.Center) {
                    Text(
                        text,
                        color = Color(textColor.toULong()),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
