/*
 * A callback that, when invoked with a Composer and an int, calls one of three composables again
 * with the arguments stored at construction. The $$dirty field picks the composable. Values 0 and
 * 1 pass an onClick, a Modifier and an enabled flag. Any other value passes the d3_2 held in the
 * same $colors field, together with enabled and onClick.
 */
package app.activitygrid;

import androidx.compose.material3.internal.d3_2;
import androidx.compose.material3.internal.k0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.button.BackButtonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ActivityButtonContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $$dirty;
    /**
     * Branches 0 and 1 cast $colors to a Modifier, and the default branch casts it to a d3_2.
     */
    public final Object $colors;
    public final boolean $enabled;
    public final Function0 $onClick;

    public ActivityButtonContent(d3_2 colors, boolean enabled, Function0 onClick, int changed, int defaults) {
        // Fixed at 2, so invoke takes the default branch, which casts $colors back to the d3_2
        // stored here.
        this.$$dirty = 2;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch sets the lowest bit of the stored changed flags before updateChangedFlags (6
        // becomes 7, for example) and passes the defaults mask on unchanged. The Integer argument
        // is unboxed, but its value is not used.
        switch (this.$$dirty) {
            case 0: {
                Modifier modifier = (Modifier) this.$colors;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ActivityComposables.ActivityButton(this.$onClick, modifier, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.$colors;
                Composer composer = (Composer) p1;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ((Integer) p2).intValue();
                BackButtonKt.MFABackButton(this.$onClick, modifier, this.$enabled, composer, changedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                d3_2 colors = (d3_2) this.$colors;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                k0_2.PredictiveBackStateHandler(colors, this.$enabled, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }

    public ActivityButtonContent(Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults, int variant) {
        // variant picks the branch of invoke: 0 calls ActivityButton and 1 calls MFABackButton.
        this.$$dirty = variant;
        this.$onClick = onClick;
        this.$colors = modifier;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
