/*
 * Draws one grid cell. It looks up the item by index, sizes the cell to the width and height the
 * grid computed, clips it to rounded corners and makes the whole cell clickable before handing it
 * to ActivityCard.
 */
package app.activitygrid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.explore.ExploreChallengeWidgetItem

@Composable
internal fun ActivityGridItem(
    items: List<ExploreChallengeWidgetItem>,
    onItemClick: (ExploreChallengeWidgetItem) -> Unit,
    itemWidth: Dp,
    itemHeight: Dp,
    index: Int,
) {
    val item = items[index]

    // This ignores its argument and reports items[index]. ActivityCard's button calls it, while
    // the clickable cell uses onCardClick below.
    val onClick = remember(onItemClick, items, index) {
        { _: ExploreChallengeWidgetItem -> onItemClick(items[index]) }
    }

    val cellModifier = Modifier
        .width(itemWidth)
        .height(itemHeight)

    // The clip comes before clickable, so the click indication stays within the rounded shape.
    val clipped = cellModifier.clip(RoundedCornerShape(12.dp))

    val onCardClick = remember(onItemClick, items, index) {
        { onItemClick(items[index]) }
    }

    ActivityCard(
        item = item,
        onClick = onClick,
        modifier = clipped.clickable(onClick = onCardClick),
    )
}
