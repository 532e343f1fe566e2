/*
 * A callback that stores the arguments of ActivityGridWidget_AGcomas. When invoked with a Composer
 * and an int, it calls that composable again with the same widget, click and action handlers,
 * modifier and spacings.
 */
package app.activitygrid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.explore.ExploreChallengeWidget;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityGridWidgetContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function0 $onAction;
    public final Function1 $onClick;
    public final Modifier $modifier;
    public final float $horizontalSpacing;
    public final float $verticalSpacing;
    public final ExploreChallengeWidget $widget;

    /**
     * onClick takes one argument and onAction takes none. Both reach the composable as stored,
     * with no check for null.
     */
    public ActivityGridWidgetContent(ExploreChallengeWidget exploreChallengeWidget, Function1 onClick, Function0 onAction, Modifier modifier, float horizontalSpacing, float verticalSpacing, int changed, int defaults) {
        this.$widget = exploreChallengeWidget;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$horizontalSpacing = horizontalSpacing;
        this.$verticalSpacing = verticalSpacing;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The stored changed flags get their lowest bit set before updateChangedFlags, for example
        // 2 becomes 3. The defaults mask is passed unchanged, and the Integer argument is unboxed
        // but not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ActivityComposables.ActivityGridWidget_AGcomas(this.$widget, this.$onClick, this.$onAction, this.$modifier, this.$horizontalSpacing, this.$verticalSpacing, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
