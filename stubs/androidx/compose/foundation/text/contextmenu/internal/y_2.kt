// Stand-in for the R8-renamed Compose class y_2 (text context-menu item icon, foundation 1.8+): draws an item's Drawable icon with the real Canvas.
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

class y_2 {
    /** Lowered icon: draws [drawable] filling a 24dp square. */
    fun a(drawable: Drawable, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Canvas(Modifier.size(24.dp)) {
                drawIntoCanvas { canvas ->
                    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    drawable.draw(canvas.nativeCanvas)
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
