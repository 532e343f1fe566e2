/*
 * Renders text limited to a line count and, once a layout pass shows it overflows, re-renders it
 * cut short with an inline "…read more" suffix that makes the text tappable. The Text's
 * onTextLayout stores a layout result in pendingLayoutResult. A LaunchedEffect passes that result
 * to applyReadMoreTruncation, which may set truncateAtIndex and showReadMoreButton. Those two
 * states then choose the displayed string, the overflow mode and whether clicks are enabled. All
 * three states are remembered per text, so a new string is measured again from scratch.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import app.theme.ThemeManager.theme as appTheme

/**
 * Shows [text] in up to [maxLines] lines; when it overflows, the text is cut and ends with an
 * inline "read more" that calls [onReadMore].
 */
@Suppress("ktlint:standard:function-naming")
@Composable
@JvmName("ReadMoreInline_l6Txn0U")
fun ReadMoreInline(
    text: String,
    color: Color,
    maxLines: Int = 3,
    onReadMore: () -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp
) {
    val theme = appTheme
    val showReadMoreButton = remember(text) { mutableStateOf(false) }
    // Null means no cut has been chosen yet; once set, layout results stop being recorded for this
    // text.
    val truncateAtIndex = remember(text) { mutableStateOf<Int?>(null) }
    val pendingLayoutResult = remember(text) { mutableStateOf<TextLayoutResult?>(null) }

    // Re-runs whenever a new layout result arrives or the cut changes.
    LaunchedEffect(pendingLayoutResult.value, truncateAtIndex.value) {
        applyReadMoreTruncation(maxLines, text, pendingLayoutResult, truncateAtIndex, showReadMoreButton)
    }

    // With a cut of 80, this shows the first 80 characters, a space, then the suffix in the medium
    // font; otherwise the full text.
    val displayText = remember(showReadMoreButton.value, text, truncateAtIndex.value, color) {
        val cutIndex = truncateAtIndex.value
        if (showReadMoreButton.value && cutIndex != null) {
            buildAnnotatedString {
                withStyle(SpanStyle(color = color)) {
                    append(text.substring(0, cutIndex))
                }
                append(" ")
                withStyle(SpanStyle(color = color, fontFamily = FontFamily(Font(R.font.manrope_medium_file)))) {
                    append("\u2026read more")
                }
            }
        } else {
            buildAnnotatedString {
                withStyle(SpanStyle(color = color)) {
                    append(text)
                }
            }
        }
    }

    val textStyle = TextStyle(
        color = color,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
        lineHeight = 16.sp
    )
    // Clip once the cut text is shown, so the trailing suffix is not replaced by an ellipsis.
    val overflow = if (showReadMoreButton.value && truncateAtIndex.value != null) {
        TextOverflow.Clip
    } else {
        TextOverflow.Ellipsis
    }

    Text(
        text = displayText,
        modifier = modifier
            .padding(top = padding)
            .clickable(enabled = showReadMoreButton.value) { onReadMore() },
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { layoutResult ->
            if (truncateAtIndex.value == null) {
                // Layouts of the shortened string are ignored, so the cut text cannot trigger
                // another truncation.
                pendingLayoutResult.value = layoutResult
            }
        },
        style = textStyle
    )
}
