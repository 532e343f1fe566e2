/*
 * Performs the trend view model's first load. It flags loading, fetches the default club's trend
 * and live count together, and writes both outcomes in one state update; a successful trend is
 * then cached and today's chip day is selected.
 */
package com.albelix.v2.occupancyTrend.viewmodel

import app.config.AppConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the trend and the live count of the default club together. A trend that arrives is
 * cached and the screen moves to the server's today; each failure is reported on its own field.
 */
suspend fun OccupancyTrendViewModel.ensureInitialized() {
    val uiState = getMutableUiState()
    // Old error texts are cleared up front, so none from an earlier attempt outlives this one.
    uiState.update { it.copy(isLoading = true, loadError = null, liveLoadError = null) }
    val clubId = AppConfig.getInstance().defaultClubId
    // coroutineScope returns only once loadTrendAndLive and any children it starts in this scope
    // have finished.
    val (trend, live) = coroutineScope { loadTrendAndLive(this, this@ensureInitialized, clubId) }
    val liveResponse = live.getOrNull()
    uiState.update {
        // showNoTrendData needs a success with null or empty days: days = [] gives true, while a
        // failed trend gives false and sets loadError instead, falling back to toString when the
        // exception has no message.
        it.copy(
            isLoading = false,
            trendResponseCached = trend.isSuccess,
            loadError = trend.exceptionOrNull()?.let { e -> e.message ?: e.toString() },
            showNoTrendData = trend.isSuccess && trend.getOrNull()?.days.isNullOrEmpty(),
            liveLoadError = live.exceptionOrNull()?.let { e -> e.message ?: e.toString() },
            liveOccupancyUnavailable = liveResponse == null,
            liveApiStatus = liveResponse?.status,
            liveApiLiveCount = liveResponse?.liveCount
        )
    }
    val response = trend.getOrNull() ?: return
    setCachedTrendResponse(response)
    initialized = true
    // Selecting the anchor day rebuilds slots, peak and average from the cached response; an
    // empty response keeps the no-data state.
    if (!response.days.isNullOrEmpty()) selectDay(calendarAnchors(uiState.value.selectedDay).todayChipDay)
}
