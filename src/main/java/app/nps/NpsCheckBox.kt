/*
 * Draws a 22dp tappable box that shows one of two drawables, chosen by the checked flag. A tap
 * reports the inverted flag through onToggle. The caller owns the state and must pass the new
 * value back before the icon changes.
 */
package app.nps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R

@Composable
fun NPSCheckBox(
    checked: Boolean,
    value: Color,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // It is remembered so the same interaction source survives recompositions, and indication is
    // null so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(22.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onToggle(!checked) }
            )
    ) {
        // An Unspecified tint keeps each drawable's own colours instead of applying the content
        // colour.
        if (checked) {
            Icon(painterResource(R.drawable.ic_v2_nps_checkbox_selected), contentDescription = null, tint = Color.Unspecified)
        } else {
            Icon(painterResource(R.drawable.ic_v2_nps_checkbox_unselected), contentDescription = null, tint = Color.Unspecified)
        }
    }
}
