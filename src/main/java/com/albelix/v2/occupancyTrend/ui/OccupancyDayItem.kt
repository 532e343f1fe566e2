/*
 * Builds the item content lambda for a lazy list of day chips. Each index maps to state.days[index
 * % size], so the list wraps: with 7 days, index 9 shows day 2, and an empty list throws
 * ArithmeticException. showHighlights gates the selected and today marks and also whether the chip
 * is enabled.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.occupancy.DayItem
import app.occupancy.localizedLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import trend.OccupancyTrendUiState
import java.util.Locale

/**
 * Opt-in is needed for the bringIntoViewRequester API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun occupancyDayItem(
    state: OccupancyTrendUiState,
    locale: Locale,
    showHighlights: Boolean,
    todayLabel: String,
    dayPrefix: String,
    selectedLabel: String,
    uiState: iScheduleIconContentPalette,
    onDayClick: (DayItem) -> Unit,
    scope: CoroutineScope
): @Composable LazyItemScope.(Int) -> Unit = { index ->

    val day = state.days[index % state.days.size]
    val bringRequester = remember(index) {
        // Keyed on index, so the requester stays stable across recompositions of the same item.
        BringIntoViewRequester()
    }

    val labelBase = buildString {
        append(day.localizedLabel(locale))
        // The today text is appended with no separator, so the description has the form
        // label+todayLabel+". "+dayPrefix+" "+selectedLabel.
        if (showHighlights && day == state.todayDay) append(todayLabel)
    }

    val concat = labelBase + ". " +
            buildString {
                append(dayPrefix)
                if (showHighlights && day == state.selectedDay) append(" $selectedLabel")
            }

    Box(modifier = Modifier.bringIntoViewRequester(bringRequester)) {
        // The visible label is the bare day name, while description carries the today and selected
        // text. The click reports the day first and then launches the scroll without waiting for
        // it.
        DayChip(
            label = day.localizedLabel(locale),
            selected = showHighlights && day == state.selectedDay,
            today = showHighlights && day == state.todayDay,
            enabled = showHighlights,
            description = concat,
            palette = uiState,
            onClick = {
                onDayClick(day)
                scope.launch { bringRequester.bringIntoView() }
            }
        )
    }
}
