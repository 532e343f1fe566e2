/*
 * Composable body that draws the collapsible top bar of a challenge detail screen. It uses the
 * captured challenge's title and recurring label, the scroll behaviour, the toolbar height and the
 * back callback. Compose invokes it with a composer and change flags, and it either draws the bar
 * or skips the whole group when nothing changed.
 */
package com.albelix.v2.fitness.challengeDetail;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.challenge4.ChallengeDetailUiData;

import kotlin.Unit;

import app.booking.ui3.CollapsibleToolBarKt;

public final class ChallengeDetailToolbarContent implements Function2 {
    public final ChallengeDetailUiData $challenge;
    public final TopAppBarScrollBehavior $scrollBehavior;
    public final float $toolbarHeight;
    public final Function0 $onBackClick;

    public ChallengeDetailToolbarContent(ChallengeDetailUiData challengeDetailUiData, TopAppBarScrollBehavior scrollBehavior, float f, Function0 unitAction) {
        this.$challenge = challengeDetailUiData;
        this.$scrollBehavior = scrollBehavior;
        this.$toolbarHeight = f;
        this.$onBackClick = unitAction;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int $changed2 = (Integer) $changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The low two bits of $changed equal 2 only when Compose reports unchanged inputs.
        // Together with getSkipping() this lets the group be skipped: $changed 2 while skipping
        // reaches skipToGroupEnd, while 0, 1 or 3 always redraws.
        if (($changed2 & 3) != 2 || !composerImpl.getSkipping()) {
            int traceFlag = a0_2.a;
            ChallengeDetailUiData challenge = this.$challenge;
            // Passing 0 as the change flags leaves CollapsibleToolBar to compare its own
            // arguments.
            CollapsibleToolBarKt.CollapsibleToolBar__jt2gSs(challenge.getTitle(), challenge.getRecurringLabel(), this.$scrollBehavior, this.$toolbarHeight, this.$onBackClick, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
