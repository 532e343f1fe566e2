/*
 * Supplies the content lambda for a lazy grid: it holds the items, the click handler and the cell
 * size, and adds one cell per item, each drawn by ActivityGridItem.
 */
package app.activitygrid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import app.explore.ExploreChallengeWidgetItem

internal class ActivityGridBuilder(
    private val items: List<ExploreChallengeWidgetItem>,
    private val onItemClick: (ExploreChallengeWidgetItem) -> Unit,
    private val itemWidth: Dp,
    private val itemHeight: Dp,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Keys are list positions, so a cell is matched by its index, not by the item it shows.
        lazyGridScope.items(
            count = items.size,
            key = { index -> index },
            itemContent = { index ->
                ActivityGridItem(items, onItemClick, itemWidth, itemHeight, index)
            },
        )
    }
}
