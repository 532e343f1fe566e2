/*
 * Holds the arguments for one divider composable and, when invoked with a Composer, calls it again
 * with those same arguments. The index chooses among Divider, VerticalDivider, HorizontalDivider
 * and DashedDivider, and the five-argument constructor always picks the dashed one.
 */
package androidx.compose.material3;

import androidx.compose.material3.lowered.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class q7_2 implements kotlin.jvm.functions.Function2 {
    public final int a;
    public final Modifier d;
    public final float e;
    public final long g;
    /**
     * Change flags captured from the original call; invoke sets their lowest bit before passing
     * them through updateChangedFlags.
     */
    public final int p;
    /**
     * Defaults mask captured from the original call and passed on unchanged.
     */
    public final int q;

    public q7_2(Modifier modifier, float thickness, long color, int changed, int defaults, int caseIndex) {
        this.a = caseIndex;
        this.d = modifier;
        this.e = thickness;
        this.g = color;
        this.p = changed;
        this.q = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.p | 1);
                DividerKt.Divider_9IZ8Weo(this.d, this.e, this.g, composer, flags, this.q);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.p | 1);
                DividerKt.VerticalDivider_9IZ8Weo(this.d, this.e, this.g, composer2, flags2, this.q);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.p | 1);
                DividerKt.HorizontalDivider_9IZ8Weo(this.d, this.e, this.g, composer3, flags3, this.q);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.p | 1);
                // DashedDivider takes colour before thickness, the reverse of the other three
                // calls, matching the parameter order of the second constructor.
                fitness.nav.DashedDividerKt.DashedDivider_aM_cp0Q(this.d, this.g, this.e, composer4, flags4, this.q);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets index 3 so that invoke takes the default branch; any index above 3 from the other
     * constructor reaches that branch too.
     */
    public q7_2(Modifier modifier, long color, float thickness, int changed, int defaults) {
        this.a = 3;
        this.d = modifier;
        this.g = color;
        this.e = thickness;
        this.p = changed;
        this.q = defaults;
    }
}
