package com.albelix.v2.occupancyTrend.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import club.zalmemex.OccupancyLiveResponse as LiveOccupancyResponse
import club.zalmemex.OccupancyTrendResponse as TrendResponse

/** Concurrent load of both endpoints. Errors are independent - one failing doesn't block the other. */
suspend fun loadTrendAndLive(
    scope: CoroutineScope,
    vm: OccupancyTrendViewModel,
    clubId: Int,
): Pair<Result<TrendResponse>, Result<LiveOccupancyResponse>> {
    // Both requests start before either is awaited, so the total wait is the slower call, not the
    // sum.
    val trendDeferred = scope.async { loadOccupancyTrend(vm, clubId) }
    val liveDeferred = scope.async { loadLiveOccupancy(vm, clubId) }
    // Each load wraps its own failure, so neither await throws and one result can fail while the
    // other succeeds.
    return trendDeferred.await() to liveDeferred.await()
}
