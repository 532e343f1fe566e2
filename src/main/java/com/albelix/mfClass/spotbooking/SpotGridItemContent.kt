/*
 * Draws one grid cell: it looks up the spot element at the index, reads the selected index from
 * the observed UI state, and hands both to SpotCell with the shared sizes, while clicks call the
 * view model's selectSpot.
 */
package com.albelix.mfClass.spotbooking

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/**
 * Draws one grid cell: the spot at the given index, with the current selection.
 */
class SpotGridItemContent(
    private val items: List<SpotElement>,
    private val spotData: SpotData,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val padding: Float,
    private val onSelect: SpotBookingViewModel,
    private val selectedState: State<SpotBookingUiState>
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Throws for an index outside items; SpotGridContent registers exactly items.size indices.
        val el = items[index]
        // Reading the State value here makes the cell recompose whenever the selection changes.
        val selectedIndex = selectedState.value.selectedIndex
        // A null viewOnly flag counts as not disabled, and the click lambda is remembered per view
        // model, so recompositions reuse it.
        SpotCell(
            element = el,
            index = index,
            selectedIndex = selectedIndex,
            spotData = spotData,
            width = itemWidth,
            height = itemHeight,
            fontSize = padding,
            isDisabled = (spotData.viewOnly ?: false),
            onSpotClick = remember(onSelect) { { spotIndex: Int -> onSelect.selectSpot(spotIndex) } }
        )
    }
}
