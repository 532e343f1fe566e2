/*
 * Works like fetchOccupancyTrend but sends OccupancyTrendRequest with the personalComm
 * ResumeCallback, then casts the resumed value to OccupancyTrendResponse; a value of any other
 * type makes the cast throw.
 */
package com.albelix.v2.occupancyTrend.repository

import club.zalmemex.OccupancyTrendResponse
import com.albelix.personalComm.repository.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import club.zalmemex.OccupancyTrendRequest as AltTrendRequest

suspend fun fetchOccupancyTrendAlt(
    clubId: Int,
    moduleId: Long?
): OccupancyTrendResponse =
    suspendCancellableCoroutine<Any?> { cont ->
        AltTrendRequest(clubId, moduleId, ResumeCallback(cont, 4)).send()
    } as OccupancyTrendResponse
