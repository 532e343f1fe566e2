/*
 * Supplies two fixed text styles and one spacing value for the NPS screens. Each style function
 * returns a new TextStyle on every call, while spacing8 is a single constant.
 */
package com.albelix.v2.nps

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts

/** Text styles of the NPS screens, in the app's Manrope font. */
object AppTypography {
    fun h4(): TextStyle = TextStyle(fontFamily = AppFonts.manropeBold, fontSize = 20.sp, lineHeight = 28.sp)

    fun bodyTextLargeBold(): TextStyle = TextStyle(fontFamily = AppFonts.manropeBold, fontSize = 16.sp, lineHeight = 24.sp)
}

/** Spacing steps of the NPS screens. */
object Spacing {
    val spacing8 = 8.dp
}
