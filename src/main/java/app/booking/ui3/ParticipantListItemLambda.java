/*
 * Re-runs ParticipantListContent with the stored participants, selection, total, dismiss callback,
 * ranking flag, texts, filters, unit and empty message. The constructor accepts a changed mask but
 * keeps none, so invoke always passes the adjusted constant 1 as the flags.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.challenge4.UserCategoryFilters;

public final class ParticipantListItemLambda implements Function2 {
    /**
     * The list is kept by reference and forwarded as is.
     */
    public final List participants;
    public final Long selectedId;
    public final Integer total;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean ranked;
    public final String title;
    public final String subtitle;
    public final UserCategoryFilters filters;
    public final String unit;
    public final String emptyMessage;

    /**
     * Parameter order here differs from the field order. changed comes last and is not assigned to
     * any field.
     */
    public ParticipantListItemLambda(List participants, Long selectedId, Integer total, kotlin.jvm.functions.Function0 onDismiss, boolean ranked, String title, String subtitle, UserCategoryFilters filters, String unit, String emptyMessage, int changed) {
        this.participants = participants;
        this.selectedId = selectedId;
        this.total = total;
        this.onDismiss = onDismiss;
        this.ranked = ranked;
        this.title = title;
        this.subtitle = subtitle;
        this.filters = filters;
        this.unit = unit;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // With no captured mask, only the low bit is set before adjustment.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ParticipantListViewsKt.ParticipantListContent(this.participants, this.selectedId, this.total, this.onDismiss, this.ranked, this.title, this.subtitle, this.filters, this.unit, this.emptyMessage, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
