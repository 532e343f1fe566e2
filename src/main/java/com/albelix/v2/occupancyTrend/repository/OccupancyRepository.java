/*
 * Offers two suspending loads of occupancy data for an int id and a nullable timestamp; each runs
 * its loader inside withContext on Dispatchers.IO, off the caller's thread.
 */
package com.albelix.v2.occupancyTrend.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class OccupancyRepository {
    /**
     * Called from Java like any suspend function, this returns either the loader's result or the
     * coroutine suspension marker.
     */
    public final Object fetchOccupancyLive(int id, Long timestamp, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> FetchOccupancyTrendKt.fetchOccupancyTrend(id, timestamp, (Continuation) c), continuation);
    }

    public final Object fetchOccupancyTrend(int id, Long timestamp, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> FetchOccupancyTrendAltKt.fetchOccupancyTrendAlt(id, timestamp, (Continuation) c), continuation);
    }
}
