/*
 * Wraps the NPS comment form in a full-width, rounded, outlined card and resolves all the colors
 * it needs from the passed ColorScheme. The score, required flag, comment text and change callback
 * pass straight through to NpsCommentContent, so the caller owns the comment state.
 */
package app.nps

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.ColorScheme

import designsystem.dividerColor as outlineColor
import designsystem.primaryTextColor

import designsystem.surfaceColor as cardBackgroundColor

@Composable
fun NPSCommentCard(
    score: Int?,
    required: Boolean,
    comment: String,
    onCommentChanged: (String) -> Unit,
    commentPlaceholder: String,
    theme: ColorScheme,
    modifier: Modifier = Modifier
) {
    // The card sits 24dp in from each side and uses the theme divider color for its 1dp border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor(theme)),
        border = BorderStroke(width = 1.dp, color = outlineColor(theme))
    ) {
        // The accent passed here is the same divider color, so the text field border matches the
        // card border.
        NpsCommentContent(
            titleColor = primaryTextColor(theme),
            comment = comment,
            onCommentChanged = onCommentChanged,
            labelColor = Color(theme.tintAndShade.mutedGray()),
            score = score,
            required = required,
            commentPlaceholder = commentPlaceholder,
            accentColor = outlineColor(theme)
        )
    }
}
