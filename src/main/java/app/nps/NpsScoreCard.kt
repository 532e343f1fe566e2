/*
 * Places the rating scale in the same full-width, rounded, outlined card style as the comment
 * card, taking all colors from the theme. The selection and its callback are passed through
 * untouched, so the caller keeps the chosen score.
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
import androidx.compose.ui.unit.dp

import app.theme.ColorScheme

import designsystem.dividerColor as outlineColor
import designsystem.primaryTextColor
import designsystem.secondaryTextColor

import designsystem.surfaceColor as cardBackgroundColor

@Composable
fun NPSScoreCard(
    selectedScore: Int?,
    theme: ColorScheme,
    onScoreSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The 24dp side inset, 16dp corners and 1dp divider-colored border match NPSCommentCard.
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
        // The theme is forwarded along with the resolved colors because each chip takes it
        // directly.
        NpsRatingContent(
            ratingColor = primaryTextColor(theme),
            selectedScore = selectedScore,
            theme = theme,
            onScoreSelected = onScoreSelected,
            labelColor = secondaryTextColor(theme)
        )
    }
}
