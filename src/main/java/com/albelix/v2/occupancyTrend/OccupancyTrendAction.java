/*
 * Zero-argument action bound to an OccupancyTrendActivity: id 0 returns the activity's built
 * screen state, and any other id finishes the activity and returns Unit.
 */
package com.albelix.v2.occupancyTrend;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OccupancyTrendAction implements Function0 {
    public final int actionId; public final OccupancyTrendActivity activity;
    @Override
    public final Object invoke() {
        switch(this.actionId) {
            // The result of buildScreenState is returned as is.
            case 0: return OccupancyTrendActivity.buildScreenState(this.activity);
            default: { int flags = OccupancyTrendActivity.DEFAULT_FLAGS; this.activity.finish(); return Unit.INSTANCE; }
        }
    }

    public OccupancyTrendAction(OccupancyTrendActivity activity, int actionId) { this.actionId = actionId; this.activity = activity; }
}
