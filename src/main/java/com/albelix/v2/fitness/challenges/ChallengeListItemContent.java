/*
 * Item body for a lazy list of challenges. For each index it looks up the challenge, remembers a
 * click callback bound to it, and draws a ChallengeCard. Kind 0 and other values differ in group
 * key, in the boolean and flag values passed to ChallengeCard, and in the kind tag given to the
 * callback.
 */
package com.albelix.v2.fitness.challenges;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.ComposerImpl;

import app.challenge.ChallengeItem;

import app.challenge2.ChallengeCards;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChallengeListItemContent implements Function4 {
    public final int kind;
    public final List $challenges;
    public final Function1 $onSelect;

    public ChallengeListItemContent(List list, int kind, Function1 function1) {
        this.kind = kind;
        this.$challenges = list;
        this.$onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the generic Function4 arguments and forwards them to the typed overload.
        return invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
    }

    public final Unit invoke(LazyItemScope $this$SectionList, int index, Composer $composer, int $changed) {
        int $dirty;
        // When the caller left the scope's bits (mask 6) unset, the scope is compared here: 4
        // records it as changed and 2 as the same.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed($this$SectionList) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // The same check for the index in mask 48: 32 records it as changed and 16 as the same.
        if (($changed & 48) == 0) {
            $dirty |= ((ComposerImpl) $composer).changed(index) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // dirty & 147 equals 146 only when bits 2, 16 and 128 are set and the force bit 1 is
        // clear. For example, dirty 146 while skipping goes to skipToGroupEnd, while dirty 147 or
        // 18 redraws.
        if (($dirty & 147) != 146 || !composerImpl.getSkipping()) {
            int traceFlag = a0_2.a;
            // index must lie within the list, because List.get throws otherwise.
            ChallengeItem item = (ChallengeItem) this.$challenges.get(index);
            switch (this.kind) {
                case 0: {
                    // Each branch has its own replace-group key, which keeps its remembered slot
                    // apart from the other branch's slot.
                    composerImpl.startReplaceGroup(1058264128);
                    // The non-short-circuit | evaluates both changed() calls, so each one records
                    // its input in the composer on every pass.
                    boolean changed = composerImpl.changed(this.$onSelect) | composerImpl.changed(item);
                    Object onClick = composerImpl.rememberedValue();
                    // A new callback is built only when the select function or item changed, or
                    // when nothing is remembered yet; otherwise the stored callback is reused
                    // across recompositions.
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ChallengeCardClick(this.$onSelect, item, 0);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    ChallengeCards.ChallengeCard(item, null, (Function0) onClick, false, composerImpl, 0, 10);
                    composerImpl.endReplaceGroup();
                    break;
                }
                default: {
                    composerImpl.startReplaceGroup(-395364581);
                    boolean changed = composerImpl.changed(this.$onSelect) | composerImpl.changed(item);
                    Object onClick = composerImpl.rememberedValue();
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ChallengeCardClick(this.$onSelect, item, 1);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    // This branch passes true with flags 3072 and default mask 2, where kind 0
                    // passes false with 0 and 10.
                    ChallengeCards.ChallengeCard(item, null, (Function0) onClick, true, composerImpl, 3072, 2);
                    composerImpl.endReplaceGroup();
                    break;
                }
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
