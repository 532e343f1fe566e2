// Stand-in for the R8-renamed Compose class d_2 (androidx.compose.foundation.text.AndroidCursorHandle_androidKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.w_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

object d_2 {
    /**
     * CursorHandle(offsetProvider, modifier, minTouchTargetSize) run with the caller's composer; the
     * size comes packed, and bit 2 of [defaults] (4) leaves it unspecified.
     */
    @JvmStatic
    fun CursorHandle_USBMPiE(
        offsetProvider: w_2,
        modifier: Modifier,
        minTouchTargetSize: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            CursorHandle(
                offsetProvider,
                modifier,
                if ((defaults and 4) != 0) DpSize.Unspecified else DpSize(minTouchTargetSize),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
