/*
 * Replays one CollapsibleToolBar__jt2gSs call with whatever Composer it is invoked with. The call
 * receives the stored title, subtitle, TopAppBarScrollBehavior, float fraction and action
 * callback.
 */
package app.booking.ui3;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollapsibleToolBarLambda implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Scroll behavior of the top app bar. The same instance is passed on every replay, so the
     * redrawn toolbar reads the same scroll state.
     */
    public final TopAppBarScrollBehavior toolbarState;
    public final float fraction;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changed;

    public CollapsibleToolBarLambda(String title, String subtitle, TopAppBarScrollBehavior toolbarState, float fraction, kotlin.jvm.functions.Function0 onAction, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.toolbarState = toolbarState;
        this.fraction = fraction;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed mask gets its low bit set before adjustment, so the replayed call recomposes
        // rather than skipping.
        CollapsibleToolBarKt.CollapsibleToolBar__jt2gSs(this.title, this.subtitle, this.toolbarState, this.fraction, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
