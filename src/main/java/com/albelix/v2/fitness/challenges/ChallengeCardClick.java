/*
 * Click callback for a challenge card that passes the card's challenge id to the captured
 * selection function.
 */
package com.albelix.v2.fitness.challenges;

import app.challenge.ChallengeItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChallengeCardClick implements Function0 {
    public final int kind;
    public final Function1 $onSelect;
    public final ChallengeItem $challenge;

    public ChallengeCardClick(Function1 function1, ChallengeItem challengeItem, int kind) {
        this.kind = kind;
        this.$onSelect = function1;
        this.$challenge = challengeItem;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind only tells apart the two
        // ChallengeListItemContent branches that create this object.
        switch (this.kind) {
            case 0:
                this.$onSelect.invoke(this.$challenge.getId());
                return Unit.INSTANCE;
            default:
                this.$onSelect.invoke(this.$challenge.getId());
                return Unit.INSTANCE;
        }
    }
}
