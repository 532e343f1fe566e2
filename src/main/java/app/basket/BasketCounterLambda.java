package app.basket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;

import ln.e;

import xm.v0_2;

/**
 * Restart lambda that re-invokes BasketCounter with the captured arguments.
 */
final public class BasketCounterLambda implements e {
    /**
     * Selects which branch of invoke runs; both branches currently make the same call, so any
     * value behaves like 0.
     */
    public final int variant;
    public final int $changed;
    public final int $changed1;
    public final int $count;
    public final e0_2 $modifier;
    public final float $padding;

    public BasketCounterLambda(int $count, e0_2 $modifier, float $padding, int $changed, int $changed1, int variant) {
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
                // Setting the low bit of the captured changed flags marks this call as a forced
                // recomposition before the flags are passed back in.
                int updatedFlags = z3_2.a(this.$changed | 1);
                // Arguments are passed in the declared order of BasketCounter; the second flags
                // word is forwarded unchanged.
                BasketCounterKt.BasketCounter_6a0pyJM(this.$count, this.$modifier, this.$padding, composer, updatedFlags, this.$changed1);
                return v0_2.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultFlags = z3_2.a(this.$changed | 1);
                BasketCounterKt.BasketCounter_6a0pyJM(this.$count, this.$modifier, this.$padding, defaultComposer, defaultFlags, this.$changed1);
                return v0_2.INSTANCE;
        }
    }
}
