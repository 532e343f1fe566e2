/*
 * Restart lambda that redraws a tab's challenge list from the captured list, select callback and
 * flags. Kind 0 selects the challenges screen's tab content and any other value the see-all tab
 * content.
 */
package com.albelix.v2.fitness.challenges;

import androidx.compose.runtime.Composer;

import com.albelix.v2.fitness.see_all.ChallengeSeeAllKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChallengeTabContent implements Function2 {
    public final int kind;
    public final List $challenges;
    public final Function1 $onSelect;
    public final int $$changed;

    /**
     * The argument order is list, flags, kind, then callback, which differs from the order the
     * fields are assigned in.
     */
    public ChallengeTabContent(List list, int i, int kind, Function1 function1) {
        this.kind = kind;
        this.$challenges = list;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        switch (kind) {
            case 0:
                // Setting bit 1 of the saved flags forces the redraw; unlike the error and loading
                // lambdas, no default mask is captured or passed.
                ChallengesScreenKt.ChallengeTabContent(this.$challenges, this.$onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ChallengeSeeAllKt.ChallengeSeeAllTabContent(this.$challenges, this.$onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
