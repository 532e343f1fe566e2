/*
 * Design-system spacing constants, plus a Modifier extension that applies them as padding.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Design-system spacing steps, in dp. */
object DSSpacing {
    /**
     * For example, dsSpacing(DSSpacing.sm, DSSpacing.lg) pads 8dp above and below and 24dp left
     * and right.
     */
    const val sm = 8
    const val lg = 24
}

/** Pads by the given spacing steps (dp) above/below and left/right. */
fun Modifier.dsSpacing(vertical: Int, horizontal: Int): Modifier =
    padding(vertical = vertical.dp, horizontal = horizontal.dp)
