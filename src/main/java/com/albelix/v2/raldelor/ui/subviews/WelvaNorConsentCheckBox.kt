/*
 * Draws an 18dp toggle box next to caller-supplied content in a row. The box holds no checked
 * state of its own: it shows `checked` and, on tap, calls `onToggle` with the opposite value, so
 * the caller must store that value and recompose for the change to appear. When checked, the box
 * is filled with containerColor and shows a check icon tinted with checkColor. When unchecked,
 * only a borderColor outline is drawn.
 */
package com.albelix.v2.raldelor.ui.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
@JvmName("WelvaNorConsentCheckBox_8dZTq4M")
fun WelvaNorConsentCheckBox(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    containerColor: Color,
    borderColor: Color,
    checkColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Remembered so the same interaction source survives recomposition and is reused by the
        // clickable box below.
        val interactionSource = remember { MutableInteractionSource() }
        // Only this box is clickable, so taps on the content beside it do not toggle the value.
        Box(
            modifier = Modifier
                .size(18.dp)
                .then(
                    if (checked) {
                        // Both states use CheckboxShape, so the fill and the outline have the same
                        // 6dp corners and the box stays 18dp either way.
                        Modifier.background(
                            color = containerColor,
                            shape = CheckboxShape
                        )
                    } else {
                        Modifier.border(
                            width = 1.5.dp,
                            color = borderColor,
                            shape = CheckboxShape
                        )
                    }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // Removes the "grey" ripple background on click
                    onClick = { onToggle(!checked) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 12dp icon is centred in the 18dp box, leaving 3dp on each side. When unchecked,
            // the box shows nothing but its border.
            if (checked) {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_trial_offer_checkbox_check),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = checkColor
                )
            }
        }

        // With weight and fill = false, the content takes only the width it needs, up to whatever
        // is left after the 18dp box and the 10dp gap. Long text therefore wraps instead of
        // pushing the box out of the row.
        Box(modifier = Modifier.weight(1f, fill = false), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}

// Use a specific shape for the checkbox (slightly rounded rectangle)
private val CheckboxShape = RoundedCornerShape(6.dp)
