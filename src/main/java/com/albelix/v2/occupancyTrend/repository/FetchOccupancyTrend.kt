package com.albelix.v2.occupancyTrend.repository

import club.zalmemex.OccupancyTrendResponse
import com.albelix.v2.login.repository.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import club.zalmemex.OccupancyTrendRequest as TrendRequest

/**
 * Suspends until the request's callback resumes the continuation; cancelling the coroutine does
 * not cancel the request itself.
 */
suspend fun fetchOccupancyTrend(
    clubId: Int,
    moduleId: Long?
): OccupancyTrendResponse =
    suspendCancellableCoroutine { cont ->
        TrendRequest(clubId, moduleId, ResumeCallback(cont, 1)).send()
    }
