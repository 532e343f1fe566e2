/*
 * Restart callback that re-runs BasketCounterKt.BasketCounter_6a0pyJM with the stored count,
 * modifier, padding and the two changed masks when Compose calls invoke with a Composer. The
 * variant field picks a switch branch, but both branches make the same call, so every variant
 * behaves alike.
 */
package app.basket;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart lambda that re-invokes BasketCounter with the captured arguments.
 */
final public class BasketCounterLambda implements Function2 {
    public final int variant;
    public final int $changed;
    public final int $changed1;
    public final int $count;
    public final Modifier $modifier;
    public final float $padding;

    public BasketCounterLambda(int $count, Modifier $modifier, float $padding, int $changed, int $changed1, int variant) {
        this.variant = variant;
        this.$count = $count;
        this.$modifier = $modifier;
        this.$padding = $padding;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the low bit of the captured mask before updateChangedFlags
                // rewrites it for the new call; $changed1 is passed through unchanged.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BasketCounterKt.BasketCounter_6a0pyJM(this.$count, this.$modifier, this.$padding, composer, updatedFlags, this.$changed1);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BasketCounterKt.BasketCounter_6a0pyJM(this.$count, this.$modifier, this.$padding, defaultComposer, defaultFlags, this.$changed1);
                return Unit.INSTANCE;
        }
    }
}
