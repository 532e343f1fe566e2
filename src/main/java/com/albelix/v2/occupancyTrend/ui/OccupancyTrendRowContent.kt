/*
 * Builds the content of a lazy row. Because the class implements (LazyListScope) -> Unit, an
 * instance can be passed directly wherever such a content lambda is expected.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.coroutines.CoroutineScope
import trend.OccupancyTrendUiState
import java.util.Locale

/** LazyRow content: a row of 100000 day items built from the same inputs. */
internal class OccupancyTrendRowContent(
    private val state: OccupancyTrendUiState,
    private val locale: Locale,
    private val isDayView: Boolean,
    private val kind: String,
    private val label: String,
    private val value: String,
    private val theme: iScheduleIconContentPalette,
    private val scroll: (Any?) -> Unit,
    private val scope: CoroutineScope
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // occupancyDayItem is called once for each invoke, and its result is used for all 100000
        // items. Each item is told apart only by its index.
        listScope.items(100000, itemContent = occupancyDayItem(state, locale, isDayView, kind, label, value, theme, scroll, scope))
    }
}
