// Stand-in for the R8-renamed Compose class v_2 (androidx.compose.foundation.layout.BoxKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object v_2 {
    /** The Box measure policy for this alignment (cached for the common cases). */
    @JvmStatic
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier): an empty box, emitted with the caller's composer. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        // The changed argument is unused here, while Compose's own Box reads it to decide whether
        // it may skip.
        val body: @Composable () -> Unit = { Box(modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
