/*
 * Stores the arguments of one MFADivider_rH6VFVk call and replays them when Compose recomposes
 * that scope, with the composer handed in by the caller of invoke.
 */
package app.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MfaDividerUpdater implements Function2 {
    public final float $dashGap;
    public final float $dashLength;
    public final int $defaultFlags;
    public final float $height;
    public final Modifier $modifier;
    /**
     * Holds the colour after theme default resolution, which may differ from the caller's original
     * argument.
     */
    public final long $offsetColor;
    public final float $strokeWidth;
    /**
     * Despite its name, this receives the change flags given to MFADivider_rH6VFVk.
     */
    public final int $thickness;

    public MfaDividerUpdater(Modifier modifier, long offsetColor, float dashLength, float dashGap, float height, float strokeWidth, int thickness, int defaultFlags) {
        this.$modifier = modifier;
        this.$offsetColor = offsetColor;
        this.$dashLength = dashLength;
        this.$dashGap = dashGap;
        this.$height = height;
        this.$strokeWidth = strokeWidth;
        this.$thickness = thickness;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // Setting bit 0 makes the callee reuse these stored values instead of recomputing
        // defaults, unless the composer reports the defaults invalid.
        MfaDividerKt.MFADivider_rH6VFVk(this.$modifier, this.$offsetColor, this.$dashLength, this.$dashGap, this.$height, this.$strokeWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$thickness | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
