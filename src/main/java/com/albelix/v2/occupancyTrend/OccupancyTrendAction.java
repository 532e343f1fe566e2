package com.albelix.v2.occupancyTrend;

import ln.a_2;
import xm.v0_2;

public final class OccupancyTrendAction implements a_2 {
    public final int actionId; public final OccupancyTrendActivity activity;
    @Override
    public final Object invoke() {
        // Id 0 rebuilds the screen state; any other id closes the activity.
        switch(this.actionId) {
            case 0: return OccupancyTrendActivity.buildScreenState(this.activity);
            default: { int flags = OccupancyTrendActivity.DEFAULT_FLAGS; this.activity.finish(); return v0_2.INSTANCE; }
        }
    }

    public OccupancyTrendAction(OccupancyTrendActivity activity, int actionId) { this.actionId = actionId; this.activity = activity; }
}
