// Stand-in for the R8-renamed Compose class q_2 (androidx.compose.ui.draw.DrawModifierKt): hands on to the real library.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object q_2 {
    /** Modifier.drawBehind(onDraw); onDraw receives the DrawScope. */
    @JvmStatic
    fun drawBehind(modifier: Modifier, onDraw: (Any?) -> Unit): Modifier = modifier.drawBehind { onDraw(this) }
}
