/*
 * Gives a static entry point to DateRangeView that takes the composer and the changed and default
 * flags explicitly. It resolves a left-out modifier before calling the Kotlin composable.
 */
@file:Suppress("UNCHECKED_CAST")

package daterange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.time.LocalDate

/** The compiled (composer-passing) form of [DateRangeView] that the transcribed card content calls. */
object DateRangeViews {
    /** Bit 8 of [default] set = the modifier was left out. */
    @JvmStatic
    fun DateRangeView(startDate: LocalDate, endDate: LocalDate, textStyle: TextStyle, modifier: Modifier?,
                      composer: Composer, changed: Int, default: Int) {
        // When bit 8 is set, Modifier is used even if a modifier was passed, and a null modifier
        // also falls back to Modifier. The lambda always receives 1, not the caller's changed
        // flags.
        val body: @Composable () -> Unit = {
            daterange.DateRangeView(startDate, endDate, textStyle, if (default and 8 != 0) Modifier else modifier ?: Modifier)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
