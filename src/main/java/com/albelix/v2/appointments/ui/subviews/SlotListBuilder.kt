/*
 * Builds the content for a LazyColumn: each slot becomes one item drawn by the onSlotClick
 * composable, followed by a 16 dp trailing spacer. The class implements the function type
 * (LazyListScope) -> Unit itself, so an instance can be passed directly as LazyColumn content.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SlotListBuilder(
    private val slots: List<Any>,
    private val onSlotClick: @Composable (Any) -> Unit,
    private val variant: DayPageContent.Variant,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            DayPageContent.Variant.SlotListCard -> {
                // Keys come from the slot position, so equal slots still get distinct keys.
                scope.itemsIndexed(slots, key = { index, _ -> index }) { _, slot ->
                    onSlotClick(slot)
                }
                // The spacer adds room below the last slot, on top of the column's own vertical
                // padding.
                scope.item {
                    Spacer(Modifier.height(16.dp))
                }
            }

            // Emits the same position-keyed items and trailing spacer as the card variant.
            DayPageContent.Variant.SlotListCompact -> {
                scope.itemsIndexed(slots, key = { index, _ -> index }) { _, slot ->
                    onSlotClick(slot)
                }
                scope.item {
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
