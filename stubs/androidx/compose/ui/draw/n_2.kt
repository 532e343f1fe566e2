// Stand-in for the R8-renamed Compose class n_2 (androidx.compose.ui.draw.ClipKt): hands on to the real library.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object n_2 {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
