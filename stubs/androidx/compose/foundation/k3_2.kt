// Stand-in for the R8-renamed Compose class k3_2 (androidx.compose.foundation.ScrollKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A null modifier is read as Modifier in a and c; the library's scroll modifiers throw a
 * NullPointerException on a null receiver.
 */
object k3_2 {
    /** verticalScroll(state) with the other parameters at their defaults. */
    @JvmStatic
    fun a(modifier: Modifier?, state: ScrollState): Modifier = (modifier ?: Modifier).verticalScroll(state)

    /** horizontalScroll(state) with the other parameters at their defaults. */
    @JvmStatic
    fun c(modifier: Modifier?, state: ScrollState): Modifier = (modifier ?: Modifier).horizontalScroll(state)

    /** Lowered rememberScrollState(initial); bit 1 of defaults marks initial as left out (0). */
    @JvmStatic
    fun rememberScrollState(initial: Int, composer: Composer, changed: Int, defaults: Int): ScrollState {
        val start = if ((defaults and 1) != 0) 0 else initial
        val body: @Composable () -> ScrollState = { androidx.compose.foundation.rememberScrollState(start) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> ScrollState)(composer, 1)
    }
}
