/*
 * Replays ParticipantsCardKt.ProgressSection each time with a fresh Composer. The call receives
 * the stored participants, total, selected id, unit, goal, ranking flag and click callback.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantSummaryLambda implements Function2 {
    public final List participants;
    public final Integer total;
    /**
     * total, selectedId and goal are boxed, so null values are forwarded as null.
     */
    public final Long selectedId;
    public final String unit;
    public final Long goal;
    public final boolean ranked;
    /**
     * Click callback handed to ProgressSection unchanged.
     */
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * The final changed argument is discarded; the flags come from the constant 1 in invoke.
     */
    public ParticipantSummaryLambda(List participants, Integer total, Long selectedId, String unit, Long goal, boolean ranked, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.participants = participants;
        this.total = total;
        this.selectedId = selectedId;
        this.unit = unit;
        this.goal = goal;
        this.ranked = ranked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ParticipantsCardKt.ProgressSection(this.participants, this.total, this.selectedId, this.unit, this.goal, this.ranked, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
