/*
 * Captures all arguments of one ParticipantListBottomSheet call and re-issues that call whenever
 * invoked with a Composer. The arguments are the list, dismiss callback, modifier, selection,
 * loading and ranking flags, total, grouping, texts, filters and masks. Both changed masks are
 * adjusted before the call, while defaults is forwarded as captured.
 */
package app.booking.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.challenge4.UserCategoryFilters;

public final class ParticipantListBottomSheetLambda implements Function2 {
    /**
     * The same List reference is passed on each replay, so changes made to it elsewhere show up in
     * the next call.
     */
    public final List participants;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Modifier modifier;
    /**
     * selectedId and total are nullable boxed values; a null for either reaches the sheet as null.
     */
    public final Long selectedId;
    public final boolean loading;
    public final boolean ranked;
    public final Integer total;
    public final boolean grouped;
    public final String title;
    public final String subtitle;
    public final UserCategoryFilters filters;
    public final String unit;
    public final String emptyMessage;
    /**
     * Two masks are needed because the sheet's parameter count exceeds what one changed int can
     * describe.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ParticipantListBottomSheetLambda(List participants, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, Long selectedId, boolean loading, boolean ranked, Integer total, boolean grouped, String title, String subtitle, UserCategoryFilters filters, String unit, String emptyMessage, int changed, int changed1, int defaults) {
        this.participants = participants;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.selectedId = selectedId;
        this.loading = loading;
        this.ranked = ranked;
        this.total = total;
        this.grouped = grouped;
        this.title = title;
        this.subtitle = subtitle;
        this.filters = filters;
        this.unit = unit;
        this.emptyMessage = emptyMessage;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedValue = this.changed;
        List list = this.participants;
        // The low bit is forced only on the first mask; changed1 is adjusted without it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Modifier modifier = this.modifier;
        ParticipantListViewsKt.ParticipantListBottomSheet(list, this.onDismiss, modifier, this.selectedId, this.loading, this.ranked, this.total, this.grouped, this.title, this.subtitle, this.filters, this.unit, this.emptyMessage, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
