/*
 * Re-runs ParticipantsCardKt.ParticipantCount with the stored count and visibility flag, forcing
 * the low bit of the captured changed mask on each invoke.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantLambda implements Function2 {
    /**
     * A boxed Long, so a null count reaches ParticipantCount as null.
     */
    public final Long count;
    public final boolean visible;
    public final int changed;

    public ParticipantLambda(Long count, boolean visible, int changed) {
        this.count = count;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ParticipantsCardKt.ParticipantCount(this.count, this.visible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
