/*
 * Fills a lazy grid: when invoked with a LazyGridScope it builds one SpotGridItemContent holding
 * the spot list, cell sizes, view model and selection state, then registers one grid item per spot
 * index, and each item calls that shared object with its index.
 */
package com.albelix.mfClass.spotbooking

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

/**
 * Grid content: one item per spot element, each drawn by [SpotGridItemContent].
 */
class SpotGridContent(
    private val items: List<SpotElement>,
    private val spotData: SpotData,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val padding: Float,
    private val onSelect: SpotBookingViewModel,
    private val selectedState: State<SpotBookingUiState>
) : (LazyGridScope) -> Unit {

    override fun invoke(grid: LazyGridScope) {
        with(grid) {
            // Built once per invoke and captured by every item lambda.
            val itemContent = SpotGridItemContent(
                items = items,
                spotData = spotData,
                itemWidth = itemWidth,
                itemHeight = itemHeight,
                padding = padding,
                onSelect = onSelect,
                selectedState = selectedState
            )
            // With no key given, each item is identified by its position, all share a null content
            // type, and an empty list registers no items.
            items(
                items.size,
                contentType = { null },
                itemContent = { index -> itemContent(this, index) }
            )
        }
    }
}
