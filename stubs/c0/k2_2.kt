// Stand-in for the R8-renamed Compose class k2_2 (androidx.compose.foundation.layout.SpacerKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object k2_2 {
    /** Spacer(modifier), emitted with the caller's composer. */
    @JvmStatic
    fun Spacer(modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
