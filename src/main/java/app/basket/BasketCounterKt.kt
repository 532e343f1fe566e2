/*
 * Draws a small round badge with a count, and draws nothing when the count is zero or negative.
 * The font shrinks as the number gets longer, and counts above 99 are shown as "99+". The circle's
 * fill is the theme's alert status color, with the dark or light variant chosen by the dark-mode
 * flag.
 */
@file:JvmName("BasketCounterKt")
package app.basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeManager

/**
 * The padding argument sets both the width and the height of the circle, so it is the badge's
 * diameter.
 */
@JvmName("BasketCounter_6a0pyJM")
@Composable
public fun BasketCounter(
    count: Int,
    modifier: Modifier = Modifier,
    padding: Dp = 20.dp
) {
    // Every branch that reaches the drawing code assigns a size, so this Unspecified value is
    // never used.
    var fontSize: TextUnit = TextUnit.Unspecified

    // Returning before any composable is emitted makes the badge disappear completely for zero or
    // negative counts.
    if (count <= 0) {
        return
    } else if (count > 99) {
        // For example, 150 gets 7.sp and the text "99+", 42 gets 8.sp, and 5 gets 10.sp.
        fontSize = 7.sp
    } else if (count > 9) {
        fontSize = 8.sp
    } else {
        fontSize = 10.sp
    }

    val themeListener = ThemeManager.getTheme()
    val isDarkMode = ThemeManager.darkEnabled
    val colorScheme = if (isDarkMode) themeListener.status.alert.dark else themeListener.status.alert.light
    val theme_primary = Color(colorScheme)
    Box(
        modifier = modifier
            .size(padding)
            .background(
                color = theme_primary,
                shape = CircleShape
            )
            .semantics(mergeDescendants = false) {
                // Accessibility services read the full count, so 150 is read as "150" even though
                // "99+" is drawn.
                contentDescription = count.toString()
            },
        contentAlignment = Alignment.Center
    )
    {
       Text(
           modifier = Modifier.padding(horizontal = 1.dp),
            text = if (count > 99) "99+" else count.toString(),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
       )
    }
}
