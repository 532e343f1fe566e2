package com.albelix.v2.occupancyTrend.viewmodel

import club.zalmemex.OccupancyLiveResponse as LiveOccupancyResponse
import com.albelix.v2.occupancyTrend.repository.fetchOccupancyTrend

/**
 * Thin async wrapper around the live-occupancy endpoint. Does not loop or retry; any failure is
 * captured in the returned [Result].
 */
suspend fun loadLiveOccupancy(
    vm: OccupancyTrendViewModel,
    clubId: Int,
): Result<LiveOccupancyResponse> = runCatching {
    // A thrown exception, cancellation included, becomes a failed Result instead of propagating.
    fetchOccupancyTrend(clubId, vm.findModule()?.id)
}
