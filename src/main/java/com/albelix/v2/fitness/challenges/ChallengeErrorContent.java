/*
 * Restart lambda that Compose calls to redraw one of four screens from the same captured title,
 * retry callback, modifier and flags. Kind 0 selects the challenges error view, 1 the explore
 * error view, 2 the see-all error view, and any other value the NPS success screen, which takes
 * its arguments in a different order. The second constructor fixes kind to 3 and takes its
 * arguments in that screen's order.
 */
package com.albelix.v2.fitness.challenges;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.v2.fitness.explore.ExploreViewsKt;
import com.albelix.v2.fitness.see_all.ChallengeSeeAllKt;
import com.albelix.v2.nps.NpsSuccessScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChallengeErrorContent implements Function2 {
    public final int kind;
    public final String $title;
    public final Function0 $onRetry;
    public final Modifier $modifier;
    /**
     * $$changed is the flag word from the first call and is reused on every redraw; $$default is
     * the bitmask of optional parameters that took their defaults, also passed through unchanged.
     */
    public final int $$changed;
    public final int $$default;

    public ChallengeErrorContent(String str, Function0 unitAction, Modifier modifier, int i, int i2, int kind) {
        this.kind = kind;
        this.$title = str;
        this.$onRetry = unitAction;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Constructor for the NPS success path: kind 3 matches no numbered case, so invoke takes the
     * default branch.
     */
    public ChallengeErrorContent(Function0 unitAction, Modifier modifier, String str, int i, int i2) {
        this.kind = 3;
        this.$onRetry = unitAction;
        this.$modifier = modifier;
        this.$title = str;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Each branch casts the composer and unboxes the incoming flag, but the saved flags are
        // what get passed on.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // OR-ing 1 sets the force bit so the view redraws rather than skips, and
                // updateChangedFlags converts the saved flags for reuse; for example, saved flags
                // 6 become 7 before conversion.
                ChallengesScreenKt.ChallengeErrorView(this.$title, this.$onRetry, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                ExploreViewsKt.ExploreErrorView(this.$title, this.$onRetry, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                ChallengeSeeAllKt.ChallengeSeeAllErrorView(this.$title, this.$onRetry, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // Here the title goes last to match NPSSuccessScreen's parameter order, while the
                // retry callback goes first.
                NpsSuccessScreenKt.NPSSuccessScreen(this.$onRetry, this.$modifier, this.$title, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
