// Stand-in for the R8-renamed Compose class b2_2 (androidx.compose.foundation.ImageKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object b2_2 {
    /**
     * Lowered Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); a set
     * bit of [default] (bit 2 modifier ... bit 6 colorFilter) takes Image's own default.
     */
    @JvmStatic
    fun Image(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
              contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
              composer: Composer, changed: Int, default: Int) {
        // Unlike the library's Image, this never reads the caller's changed flags: the body is
        // entered with 1, leaving any skipping to the Image call inside.
        val body: @Composable () -> Unit = {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (default and 4 != 0 || modifier == null) Modifier else modifier,
                alignment = if (default and 8 != 0 || alignment == null) Alignment.Center else alignment,
                contentScale = if (default and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
                alpha = if (default and 32 != 0) DefaultAlpha else alpha,
                colorFilter = if (default and 64 != 0) null else colorFilter,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
