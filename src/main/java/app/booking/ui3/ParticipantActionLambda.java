/*
 * Replays one of two participant rows, chosen by which constructor built the object. The
 * (Participant, int) constructor sets variant 0 and redraws ParticipantRow. The (int, Participant,
 * int) constructor sets variant 1 and redraws RankedParticipantRow with the int as its first
 * argument.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.challenge4.Participant;

public final class ParticipantActionLambda implements Function2 {
    public final int variant;
    /**
     * Means the changed mask in variant 0 and the first RankedParticipantRow argument in variant
     * 1.
     */
    public final int value;
    public final Participant participant;

    public ParticipantActionLambda(Participant participant, int value) {
        this.variant = 0;
        this.value = value;
        this.participant = participant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        int changedFlags1;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                ParticipantsCardKt.ParticipantRow(this.participant, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer1 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Variant 1 keeps no changed mask, so it passes the adjusted constant 1 instead.
                changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ParticipantsCardKt.RankedParticipantRow(this.value, this.participant, composer1, changedFlags1);
                return Unit.INSTANCE;
        }
    }

    public ParticipantActionLambda(int value, Participant participant, int changed) {
        this.variant = 1;
        this.value = value;
        this.participant = participant;
    }
}
