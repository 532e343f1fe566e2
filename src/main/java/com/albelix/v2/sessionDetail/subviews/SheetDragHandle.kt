/*
 * Draws the grab bar of a bottom sheet: a full-width box, padded 12dp above and 4dp below, centres
 * a small bar filled with the palette's handleColor.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import colors.handleColor

/** Drag handle on top of a bottom sheet: a centred 36 by 4 bar with rounded ends. */
@Composable
fun SheetDragHandle(colors: ColorScheme) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 2dp corner radius is half of the 4dp height, so both ends of the bar are fully
        // rounded.
        Box(Modifier.width(36.dp).height(4.dp).background(colors.handleColor, RoundedCornerShape(2.dp)))
    }
}
