/*
 * Shows a session's date as one line of text: weekday, day number with an optional raised suffix,
 * then month. The parts are joined into one annotated string and drawn in muted gray at 14sp. A
 * separate label is given to accessibility services.
 */
@file:JvmName("SessionDetailDateLabelKt")
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.alert.style.ThemeColors
import com.albelix.abbeycroftleisure.R
import app.theme.ThemeManager

/**
 * Session detail date label.
 * Fonts: Manrope Medium.
 */


// MARK: - Date Label

@Composable
fun SessionDetailDateLabel(
    formattedDayOfWeek: String,
    formattedDay: String,
    daySuffix: String,
    formattedMonth: String,
    accessibilityDateLabel: String,
) {
    val theme = ThemeManager.theme

    // Parts are joined in a fixed order with single spaces around the day. For example, "Tue",
    // "3", "rd" and "March" give "Tue 3rd March", with "rd" smaller and raised.
    val annotated =
        buildAnnotatedString {
            append("$formattedDayOfWeek ")
            append(formattedDay)
            // An empty suffix adds no styled span, so the same example without "rd" reads "Tue 3
            // March".
            if (daySuffix.isNotEmpty()) {
                // Day suffix is drawn smaller and raised as a superscript
                withStyle(
                    SpanStyle(
                        fontSize = 10.sp,
                        baselineShift = BaselineShift.Superscript,
                    ),
                ) {
                    append(daySuffix)
                }
            }
            append(" $formattedMonth")
        }

    // The color comes from the current theme at composition time, so a theme change alters the
    // gray without changing this code.
    val textStyle =
        TextStyle(
            color = Color(theme.tintAndShade.mutedGray()),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        )

    // The semantics modifier sets contentDescription to accessibilityDateLabel. Accessibility
    // services therefore get that caller-supplied string, not only the split, mixed-size visible
    // text.
    Text(
        text = annotated,
        modifier =
            Modifier
                .padding(top = 0.dp)
                .semantics { contentDescription = accessibilityDateLabel },
        style = textStyle,
    )
}
