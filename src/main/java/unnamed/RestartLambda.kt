/*
 * Reruns a composable with the arguments it last received, chosen by kind. Only kind 14 does
 * anything; it calls SettingsOptionList again. first and second are cast without checks, so
 * arguments of the wrong type throw ClassCastException when the block runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.pushsettings.PushSettingsInfo
import app.pushsettings.PushSettingsOption
import com.albelix.mfmodules.presentation.ui.SettingsOptionList

/**
 * Restart block registered by a composable so it can recompose on its own with the arguments it
 * last had. Kind 14 reruns SettingsOptionList(info, onClick); any other kind does nothing.
 */
class RestartLambda(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            // changed gets its lowest bit set before updateChangedFlags, the form a restarted call
            // passes on.
            14 -> SettingsOptionList(
                first as PushSettingsInfo,
                second as (PushSettingsOption) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> {}
        }
    }
}
