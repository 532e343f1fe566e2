/*
 * Serves two replay cases picked by variant. Variant 0 re-runs ChallengeInfoKt.LabelValue with two
 * stored strings. Any other value invokes a stored ComposableLambda with the second stored object
 * as its argument.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelValueLambda implements Function2 {
    public final int variant;
    /**
     * Holds the label string for variant 0 and the ComposableLambda for other variants. The casts
     * in invoke throw ClassCastException if the stored type does not match the variant.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    public LabelValueLambda(Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                String label = (String) this.first;
                String value = (String) this.second;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChallengeInfoKt.LabelValue(label, value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Here the low bit is set after updateChangedFlags, whereas case 0 sets it on the
                // input before the call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1;
                ((androidx.compose.runtime.internal.ComposableLambda) this.first).invoke(this.second, (Composer) composerArg, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
