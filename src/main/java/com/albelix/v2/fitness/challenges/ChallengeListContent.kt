/*
 * Adds a list to a LazyListScope: invoking it with a scope adds one lazy item for each element of
 * items, and each item is drawn by itemContent. Every value of kind leads to the same call.
 */
package com.albelix.v2.fitness.challenges

/**
 * LazyColumn content that lists [items]; [kind] selects the row variant.
 */
internal class ChallengeListContent(
    private val items: List<Any>,
    private val kind: Int,
    private val itemContent: (Any) -> Unit,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        when (kind) {
            // Items are added by count and the element is read by index, so an empty list adds no
            // items.
            0 -> scope.items(
                items.size
            ) { index ->
                val it=items[index]
                itemContent(it)
            }
            else -> scope.items(
                items.size
            ) { index ->
                val it=items[index]
                itemContent(it)
            }
        }
    }
}
