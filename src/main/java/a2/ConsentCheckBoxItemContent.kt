/*
 * Adapts a captured colour scheme and checked state to the three-argument function form a list
 * item takes, then builds the consent checkbox inside invoke and calls it at once with the given
 * composer. The checkbox both reads and writes the one captured MutableState, so a toggle
 * recomposes every other reader of that state.
 */
package a2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import com.albelix.v2.raldelor.ui.ConsentText
import com.albelix.v2.raldelor.ui.subviews.WelvaNorConsentCheckBox

/**
 * Composable lambda (item scope, composer, flags) merged by R8 for several call sites; [kind]
 * picks the body. Kind 4: the trial offer lead form's consent checkbox, drawn in the colours of
 * the captured [ColorScheme] and writing the captured checked state (the state the form's
 * continue button reads).
 */
class ConsentCheckBoxItemContent(@JvmField val kind: Int, @JvmField val captured1: Any?, @JvmField val captured2: Any?) :
    (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 4 skips every branch and returns only Unit.
        when (kind) {
            4 -> {
                val colorScheme = captured1 as ColorScheme
                val checked = captured2 as MutableState<Boolean>
                // The checked and onToggle pair keeps the box a controlled view of the captured
                // state. It never holds a checked value of its own.
                val content: @Composable () -> Unit = {
                    WelvaNorConsentCheckBox(
                        checked = checked.value,
                        onToggle = { checked.value = it },
                        containerColor = Color(colorScheme.primary.brand()),
                        borderColor = Color(colorScheme.tintAndShade.outlineColor()),
                        checkColor = Color(colorScheme.primary.background()),
                    ) {
                        ConsentText(null)
                    }
                }
                // A composable lambda runs as a (composer, flags) function; only the force bit of
                // the item's flags is handed on.
                (content as (Composer, Int) -> Unit).invoke(p2 as Composer, (p3 as Int) and 1)
            }
        }
        // The function type returns Any?, so Unit is returned explicitly for every kind.
        return Unit
    }
}
