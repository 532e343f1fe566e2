/*
 * Stores the arguments of one DotsIndicator call as a Function2 that Compose can invoke. invoke
 * casts its first argument to the Composer, ignores the second, and calls
 * PageIndicators.DotsIndicator_2D0uZ_s again with the stored fields, returning Unit.
 */
package app.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DotsIndicatorContent implements Function2 {
    public final
    boolean selected;
    public final float dotSpacing;
    public final float activeDotWidth;
    public final long color;
    public final float dotSize;
    public final int changed;
    public final int defaults;

    public DotsIndicatorContent(final boolean selected, final float dotSpacing, final float activeDotWidth, final long color, final float dotSize, final int changed, final int defaults) {
        this.selected = selected;
        this.dotSpacing = dotSpacing;
        this.activeDotWidth = activeDotWidth;
        this.color = color;
        this.dotSize = dotSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // Bit 0x1 is ORed into the stored changed flags and the result goes through
        // updateChangedFlags. defaults is passed on exactly as stored.
        PageIndicators.DotsIndicator_2D0uZ_s(this.selected, this.dotSpacing, this.activeDotWidth, this.color, this.dotSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
