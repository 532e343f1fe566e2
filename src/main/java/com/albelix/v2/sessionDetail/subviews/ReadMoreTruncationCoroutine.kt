package com.albelix.v2.sessionDetail.subviews

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Once a layout pass reports that [text] overflows [maxLines], works out where to cut it so the
 * "read more" suffix fits at the end of the last visible line.
 */
internal fun applyReadMoreTruncation(
    maxLines: Int,
    text: String,
    pendingLayoutResult: MutableState<TextLayoutResult?>,
    truncateAtIndex: MutableState<Int?>,
    showReadMoreButton: MutableState<Boolean>
) {
    // Nothing to do until a layout pass has been stored.
    val layoutResult = pendingLayoutResult.value ?: return
    // A cut is computed once per text; later layouts are ignored after that.
    if (truncateAtIndex.value != null) return
    // Only cuts when the text really overflows and reaches the line limit.
    if (layoutResult.hasVisualOverflow && layoutResult.lineCount >= maxLines) {
        // Leave room for the suffix on the last visible line.
        var cutIndex = layoutResult.getLineEnd(maxLines - 1) - 12
        // Very short visible text is clamped to 0, and a cut at 0 is then rejected below.
        if (cutIndex < 0) {
            cutIndex = 0
        }
        // Prefer a word boundary shortly before the cut.
        val lastSpace = text.lastIndexOf(' ', cutIndex)
        // Moves back to a space only if it is under 20 characters before the cut, e.g. cut 100
        // with a space at 85 gives 85, a space at 70 leaves 100.
        if (lastSpace > 0 && lastSpace > cutIndex - 20) {
            cutIndex = lastSpace
        }
        // The stored layout is cleared only when a cut is applied, so a rejected cut keeps it
        // pending.
        if (cutIndex > 0 && cutIndex < text.length) {
            truncateAtIndex.value = cutIndex
            showReadMoreButton.value = true
            pendingLayoutResult.value = null
        }
    }
}
