/*
 * Replays ParticipantListPanel with the stored participants, selected id, loading flag, click
 * callback, title and ranking flag. The changed value given to the constructor plays no part; the
 * flags always come from the constant 1.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantListSectionLambda implements Function2 {
    public final List participants;
    public final Long selectedId;
    public final boolean loading;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String title;
    public final boolean ranked;

    /**
     * The trailing changed argument is not stored in any field.
     */
    public ParticipantListSectionLambda(List participants, Long selectedId, boolean loading, kotlin.jvm.functions.Function0 onClick, String title, boolean ranked, int changed) {
        this.participants = participants;
        this.selectedId = selectedId;
        this.loading = loading;
        this.onClick = onClick;
        this.title = title;
        this.ranked = ranked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags are computed inline from 1, so every replay carries only the low bit before
        // adjustment.
        ParticipantListViewsKt.ParticipantListPanel(this.participants, this.selectedId, this.loading, this.onClick, this.title, this.ranked, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
