// Stand-in for the R8-renamed Compose class k0_2 (androidx.compose.foundation.CanvasKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object k0_2 {
    /** Lowered Canvas(modifier, onDraw): onDraw receives the DrawScope. */
    @JvmStatic
    fun Canvas(modifier: Modifier, onDraw: (Any?) -> Any?, composer: Composer, changed: Int) {
        // The changed flags go unread here, unlike in the library's Canvas.
        val body: @Composable () -> Unit = { Canvas(modifier) { onDraw(this) } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
