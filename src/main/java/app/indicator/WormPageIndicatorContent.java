/*
 * Stores the arguments of one WormPageIndicator call as a Function2 that Compose can invoke.
 * invoke casts its first argument to the Composer, ignores the second, and calls
 * PageIndicators.WormPageIndicator_HlhKbyM again with the seven stored values in constructor
 * order, then returns Unit.
 */
package app.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class WormPageIndicatorContent implements Function2 {
    public final
    int pageCount;
    public final int selectedPage;
    public final Modifier modifier;
    public final float dotSize;
    public final float dotSpacing;
    public final float wormWidth;
    public final long color;
    public final int changed;
    public final int defaults;

    public WormPageIndicatorContent(final int pageCount, final int selectedPage, final Modifier modifier, final float dotSize, final float dotSpacing, final float wormWidth, final long color, final int changed, final int defaults) {
        this.pageCount = pageCount;
        this.selectedPage = selectedPage;
        this.modifier = modifier;
        this.dotSize = dotSize;
        this.dotSpacing = dotSpacing;
        this.wormWidth = wormWidth;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        // The stored changed flags get bit 0x1 set and pass through updateChangedFlags before the
        // call. defaults is forwarded exactly as captured.
        PageIndicators.WormPageIndicator_HlhKbyM(this.pageCount, this.selectedPage, this.modifier, this.dotSize, this.dotSpacing, this.wormWidth, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
