// Stand-in for the lowered IconButton (R8-renamed androidx.compose.material3.IconButtonKt, adapter j9_2) called with the
// click action typed as a Java function (kotlin.jvm.functions.Function0): hands on to j9_2.
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun j9_2.IconButton(
    onClick: kotlin.jvm.functions.Function0<Any?>,
    modifier: Modifier?,
    enabled: Boolean,
    colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?,
    shape: Shape?,
    content: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    IconButton({ onClick() }, modifier, enabled, colors, interactionSource, shape, content, composer, changed, default)
}
