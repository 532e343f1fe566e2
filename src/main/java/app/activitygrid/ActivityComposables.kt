@file:JvmName("ActivityComposables")
package app.activitygrid

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ExploreChallengeWidget
import app.explore.ExploreChallengeWidgetItem
import app.ui.button.BaseButton
import app.ui.button.ButtonStyle
import com.albelix.abbeycroftleisure.R

/**
 * Pill button for an activity card. When [join] is true the label is "Join"
 * and the button is filled; otherwise the label is "View" and the button is
 * outlined.
 */
@Composable
public fun ActivityButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    join: Boolean = false,
) {
    val label = if (join) "Join" else "View"
    // The style follows the same flag as the label, so "Join" is always filled and "View" is
    // always outlined.
    val style: ButtonStyle = if (join) ButtonStyle.Filled else ButtonStyle.Outlined

    BaseButton(
        text = label,
        onClick = onClick,
        modifier = modifier,
        style = style,
        textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
            lineHeight = 18.sp,
        ),
    )
}

/**
 * Section body grid for an activity widget. Uses [BoxWithConstraints] so the
 * tile width is computed from the container constraints. The grid is a
 * non-scrolling 2-column grid whose height fits all rows.
 */
@JvmName("ActivityGridSection_oHwYcjo")
@Composable
public fun ActivityGridSection(
    items: List<ExploreChallengeWidgetItem>,
    horizontalInsetDp: Dp,
    spacingDp: Dp,
    onItemClick: (ExploreChallengeWidgetItem) -> Unit,
    modifier: Modifier = Modifier,
    itemHeightDp: Dp = 272.dp,
) {
    // Two items per row, at least one row.
    val rows = ((items.size + 1) / 2).coerceAtLeast(1)
    Column(modifier = modifier.fillMaxWidth()) {
        // BoxWithConstraints supplies the maxWidth that ActivityGridContent uses to size each
        // column.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            ActivityGridContent(
                horizontalInsetDp,
                spacingDp,
                itemHeightDp,
                rows,
                items,
                onItemClick,
            )
        }
    }
}

/**
 * Full activity-widget rendering: a [WidgetHeader] above a grid of the
 * widget's activity cards.
 */
@JvmName("ActivityGridWidget_AGcomas")
@Composable
public fun ActivityGridWidget(
    widget: ExploreChallengeWidget,
    onItemClick: (ExploreChallengeWidgetItem) -> Unit,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalInsetDp: Dp = 16.dp,
    spacingDp: Dp = 12.dp,
) {
    // A null item list renders as an empty grid rather than failing.
    val list = widget.items ?: emptyList()
    // A missing header hides both the title and the view-all control.
    val displayViewAll = widget.header?.displayViewAll ?: false
    val displayTitle = widget.header?.displayTitle ?: false

    Column(modifier = modifier.fillMaxWidth()) {
        WidgetHeader(
            title = widget.name,
            displayTitle = displayTitle,
            displayViewAll = displayViewAll,
            onSeeAll = onSeeAll,
        )

        ActivityGridSection(
            items = list,
            horizontalInsetDp = horizontalInsetDp,
            spacingDp = spacingDp,
            onItemClick = onItemClick,
        )
    }
}

/**
 * Single activity card: a white surface with rounded corners and a light
 * grey border.
 */
@Composable
public fun ActivityCard(
    item: ExploreChallengeWidgetItem,
    onClick: (ExploreChallengeWidgetItem) -> Unit,
    modifier: Modifier,
) {
    // The colours are fixed, so the card looks the same whatever the theme's surface colour.
    val surfaceColor = Color(0xFFFFFFFF)
    val borderColor = Color(0xFFD1D5DB)

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = surfaceColor,
        tonalElevation = 1.dp,
        border = BorderStroke(1.dp, borderColor),
    ) {
        // The card's only content is the button, which passes back the card's own item.
        ActivityButton(onClick = { onClick(item) })
    }
}
