package com.albelix.v2.occupancyTrend.viewmodel

import club.zalmemex.OccupancyTrendResponse as TrendResponse
import com.albelix.v2.occupancyTrend.repository.fetchOccupancyTrendAlt

/** Fetches the occupancy trend for the club; any failure is captured in the returned [Result]. */
suspend fun loadOccupancyTrend(
    vm: OccupancyTrendViewModel,
    clubId: Int
): Result<TrendResponse> = runCatching {
    // A thrown exception, cancellation included, becomes a failed Result instead of propagating.
    fetchOccupancyTrendAlt(
        clubId = clubId,
        moduleId = vm.findModule()?.id
    )
}
