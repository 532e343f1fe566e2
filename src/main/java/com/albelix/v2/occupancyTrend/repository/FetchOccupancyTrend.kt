/*
 * Sends the live occupancy request with a ResumeCallback built on the suspended continuation, then
 * casts whatever value it resumes with to OccupancyLiveResponse; a value of any other type makes
 * the cast throw.
 */
package com.albelix.v2.occupancyTrend.repository

import club.zalmemex.OccupancyLiveResponse
import com.albelix.v2.login.repository.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import club.zalmemex.OccupancyLiveRequest as TrendRequest

suspend fun fetchOccupancyTrend(
    clubId: Int,
    moduleId: Long?
): OccupancyLiveResponse =
    suspendCancellableCoroutine<Any?> { cont ->
        TrendRequest(clubId, moduleId, ResumeCallback(cont, 1)).send()
    } as OccupancyLiveResponse
