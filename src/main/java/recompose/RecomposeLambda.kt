/*
 * Stores a composable's last arguments and replays them when the composer invokes it as a
 * (Composer, Int) function, choosing the call by kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package recompose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.pushsettings.PushSettingsOption
import com.albelix.mfmodules.presentation.ui.SettingsOptionItem

/**
 * Restart block registered by a composable so it can recompose on its own with the arguments it
 * last had. Kind 1 reruns SettingsOptionItem(option, selected, onClick); any other kind does
 * nothing.
 */
class RecomposeLambda(
    val first: Any?,
    val flag: Boolean,
    val callback: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        // The Int passed in is ignored. The stored changed value, with its lowest bit set, goes
        // through updateChangedFlags; for example, a stored 6 first becomes 7.
        when (kind) {
            1 -> SettingsOptionItem(
                first as PushSettingsOption,
                flag,
                callback as (PushSettingsOption) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> {}
        }
    }
}
