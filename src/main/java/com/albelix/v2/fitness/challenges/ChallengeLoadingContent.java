/*
 * Restart lambda that redraws a loading placeholder from a captured modifier and flags. Kind 0
 * selects the challenges loading view, 1 the explore loading view, and any other value the see-all
 * loading view.
 */
package com.albelix.v2.fitness.challenges;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.v2.fitness.explore.ExploreViewsKt;
import com.albelix.v2.fitness.see_all.ChallengeSeeAllKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChallengeLoadingContent implements Function2 {
    public final int kind;
    public final Modifier $modifier;
    /**
     * $$changed and $$default are the flag word and default-parameter mask from the first call,
     * replayed on each redraw.
     */
    public final int $$changed;
    public final int $$default;

    public ChallengeLoadingContent(Modifier modifier, int i, int i2, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // The incoming flag is unboxed, but each branch replays the saved $$changed with bit 1 set
        // to force the redraw, along with the saved default mask.
        switch (kind) {
            case 0:
                ChallengesScreenKt.ChallengeLoadingView(this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            case 1:
                ExploreViewsKt.ExploreLoadingView(this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                ChallengeSeeAllKt.ChallengeSeeAllLoadingView(this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
