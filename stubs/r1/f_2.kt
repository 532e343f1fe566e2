// Stand-in for the R8-renamed Compose class f_2 (androidx.compose.ui.res.PainterResources_androidKt): hands on to the real library.
@file:Suppress("UNCHECKED_CAST")

package r1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object f_2 {
    /** Lowered painterResource(id): runs the real composable with the caller's composer and returns its painter. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter {
        var painter: Painter? = null
        val body: @Composable () -> Unit = { painter = painterResource(id) }
        (body as (Composer, Int) -> Unit)(composer, 1)
        return painter!!
    }
}
