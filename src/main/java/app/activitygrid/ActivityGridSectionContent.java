/*
 * A callback that stores every argument of ActivityGridSection_oHwYcjo. Invoking it with a
 * Composer and an int calls that composable again with the same items, spacings, click handler,
 * modifier and corner radius.
 */
package app.activitygrid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ActivityGridSectionContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final float $cornerRadius;
    public final float $horizontalSpacing;
    public final List $items;
    public final Function1 $onClick;
    public final float $verticalSpacing;
    public final Modifier $modifier;

    /**
     * The arguments are stored as given, and each invoke passes the same values in this order:
     * items, horizontal spacing, vertical spacing, click handler, modifier, corner radius.
     */
    public ActivityGridSectionContent(List items, float horizontalSpacing, float verticalSpacing, Function1 onClick, Modifier modifier, float cornerRadius, int changed, int defaults) {
        this.$items = items;
        this.$horizontalSpacing = horizontalSpacing;
        this.$verticalSpacing = verticalSpacing;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$cornerRadius = cornerRadius;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the lowest bit is added to the stored changed flags before updateChangedFlags, for
        // example 4 becomes 5, and the defaults mask passes through unchanged. The Integer
        // argument is unboxed and its value is dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        float cornerRadius = this.$cornerRadius;
        ActivityComposables.ActivityGridSection_oHwYcjo(this.$items, this.$horizontalSpacing, this.$verticalSpacing, this.$onClick, modifier, cornerRadius, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
