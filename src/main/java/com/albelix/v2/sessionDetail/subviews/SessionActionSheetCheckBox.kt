/*
 * Draws a checkbox icon, taking the selected or unselected drawable according to isChecked; it
 * handles no input itself.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.albelix.abbeycroftleisure.R

/**
 * Check box of the action sheet's consent row, drawn for the given state only: the row around it
 * handles the taps.
 */
@Composable
fun rememberSessionActionSheetInternalLinkAction(isChecked: Boolean, modifier: Modifier?) {
    // Only the drawable changes with isChecked; a null modifier falls back to a plain Modifier in
    // the Icon call.
    val icon = if (isChecked) R.drawable.ic_v2_nps_checkbox_selected else R.drawable.ic_v2_nps_checkbox_unselected
    // Unspecified tint keeps the drawable's own colours.
    Icon(painterResource(icon), contentDescription = null, modifier = modifier ?: Modifier, tint = Color.Unspecified)
}
