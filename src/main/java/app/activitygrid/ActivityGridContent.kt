/*
 * Lays out activity cards as a fixed two-column, non-scrolling lazy grid inside a
 * BoxWithConstraints. Cell width comes from the container's maxWidth, and grid height comes from
 * the row count the caller passes. Cell content comes from a remembered ActivityGridBuilder.
 */
package app.activitygrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.explore.ExploreChallengeWidgetItem

@Composable
internal fun BoxWithConstraintsScope.ActivityGridContent(
    horizontalInset: Dp,
    spacing: Dp,
    itemHeight: Dp,
    rows: Int,
    items: List<ExploreChallengeWidgetItem>,
    onItemClick: (ExploreChallengeWidgetItem) -> Unit,
) {
    val hInset = horizontalInset
    val gap = spacing

    // Two columns share the width left after both side insets and one gap.
    val totalHorizontalPadding = hInset * 2
    val availableWidth = maxWidth - totalHorizontalPadding
    val totalSpacing = gap * 1
    // For example, with maxWidth 360dp, a 16dp inset and a 12dp gap, each column is (360 - 32 -
    // 12) / 2 = 158dp.
    val itemWidth = (availableWidth - totalSpacing) / 2

    val itemSize = itemHeight + gap
    // Each row is counted with one gap, so two rows of 272dp with a 12dp gap give 568dp, leaving
    // one gap of space below the last row.
    val gridHeight = itemSize * rows

    val gridModifier = Modifier
        .height(gridHeight)
        .padding(horizontal = hInset)

    // The builder is rebuilt only when the items, the handler or the computed sizes change, so
    // otherwise the grid receives the same content object.
    val builder = remember(items, onItemClick, itemWidth, itemHeight) {
        ActivityGridBuilder(items, onItemClick, itemWidth, itemHeight)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = gridModifier,
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalArrangement = Arrangement.spacedBy(gap),
        userScrollEnabled = false,
        content = builder,
    )
}
