/*
 * Draws a status icon from app drawables rather than the Material vectors that
 * AlertStatus.DefaultIcon uses, keeping the same size and tint.
 */
package app.alert.style

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.albelix.abbeycroftleisure.R

/** Draws the 36 dp icon of an alert status in the status's tint, without a content description. */
@Composable
fun StatusIcon(status: AlertStatus) {
    // The when is exhaustive over the enum, so a new status needs a drawable branch here.
    val icon = when (status) {
        AlertStatus.Error -> R.drawable.ic_v2_error
        AlertStatus.Success -> R.drawable.ic_fitness_tick
        AlertStatus.Warning -> R.drawable.ic_v2_warning
    }
    Icon(painterResource(icon), null, Modifier.size(36.dp), status.iconTint())
}
