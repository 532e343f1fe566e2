/*
 * Composable content for the occupancy trend screen, chosen by actionId. Id 0 wraps a nested
 * instance with id 1 inside MaterialTheme, and that nested instance draws the activity's screen
 * content. Both levels take the composer and the change bits as their two arguments.
 */
package com.albelix.v2.occupancyTrend;

import androidx.compose.material3.qa_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class OccupancyTrendContent implements Function2 {
    public final int actionId;
    public final OccupancyTrendActivity activity;

    @Override
    public final Object invoke(Object o, Object o1) {
        int actionId = this.actionId;
        OccupancyTrendActivity activity = this.activity;
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        switch (actionId) {
            case 0: {
                int flags = OccupancyTrendActivity.DEFAULT_FLAGS;
                // Skip recomposition unless inputs changed or the force bit is set
                boolean shouldCompose = (changed & 3) != 2;
                int forceBit = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // For example, changed 2 gives low bits 2, so with a skipping composer the group
                // is skipped, while changed 3 gives 3 and always composes.
                if (shouldCompose || !composerImpl.getSkipping()) {
                    int traceFlag = a0_2.a;
                    // The remembered lambda keeps group key -155913219, so the inner content is
                    // reused across recompositions.
                    qa_2.MaterialTheme(null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-155913219, true, new OccupancyTrendContent(activity, 1), composerImpl, 54), composerImpl, 3072, 7);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // Id 1 and any other id hand drawing to screenContent.
                return OccupancyTrendActivity.screenContent(activity, composer, changed);
        }
    }

    public OccupancyTrendContent(OccupancyTrendActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
