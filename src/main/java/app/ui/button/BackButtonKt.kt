/*
 * Draws the navigation bar's back button by passing onClick, the mfa_ui_back drawable, a spoken
 * "Back" label, the modifier, the enabled flag and 20 dp to MFANavigationBarButton. MFABackButton
 * takes Compose's calling convention explicitly. It records in one dirty bit set which arguments
 * changed and fills in omitted arguments from the defaults mask. It then either composes the
 * button or skips the group, and finally registers itself to rerun on recomposition.
 */
package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.navbar.MFANavigationBarButton

import com.albelix.abbeycroftleisure.R

object BackButtonKt {
    @JvmStatic
    fun MFABackButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var modifier = modifier
        var enabled = enabled
        val restartComposer = composer.startRestartGroup(805319389)
        // Bits 1-2 of dirty describe onClick: a state the caller already supplied in changed is
        // kept; otherwise 4 means a new instance and 2 means the same one.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        // Defaults bit value 2 marks modifier as omitted, and its slot then gets both bits 0x30,
        // which include the unchanged bit 16.
        val defaultModifier = defaults and 2
        if (defaultModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (restartComposer.changed(modifier)) 32 else 16
        }
        val defaultEnabled = defaults and 4
        if (defaultEnabled != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or
                if (restartComposer.changed(enabled)) 256 else 128
        }
        // The body is skipped only when bit 0 is clear and each slot shows its unchanged bit. For
        // example, onClick same (2), modifier omitted (0x30) and enabled same (128) give 178,
        // which masks to 146.
        if ((dirty and 0x93) != 146 || (dirty and 1) != 0 || !restartComposer.skipping) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion
            }
            if (defaultEnabled != 0) {
                // Enabled defaults to true when omitted.
                enabled = true
            }
            val buttonModifier = modifier ?: Modifier
            val buttonEnabled = enabled
            // The button is composed by the composable runtime into this group's composer: a
            // composable lambda runs on the JVM as (Composer, changed flags) -> Unit.
            val content: @Composable () -> Unit = {
                MFANavigationBarButton(
                    onClick,
                    painterResource(R.drawable.mfa_ui_back),
                    "Back. Double tap to go back",
                    buttonModifier,
                    buttonEnabled,
                    null,
                    20.dp
                )
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(restartComposer, 0)
        } else {
            restartComposer.skipToGroupEnd()
        }
        // A recomposition reruns this button with the same arguments, forcing the changed bit.
        restartComposer.endRestartGroup()?.updateScope { c, _ ->
            MFABackButton(onClick, modifier, enabled, c, changed or 1, defaults)
        }
    }
}
