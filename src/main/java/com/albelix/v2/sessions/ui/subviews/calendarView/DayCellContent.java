/*
 * Renders one item of a lazy calendar row. It fetches the DayUi at the given index, wraps it in
 * MFACalendarDayData and passes it to CalendarChip with a selection flag and a remembered click
 * action. Recomposition is skipped when the scope and index are reported unchanged.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.ListItemClickAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class DayCellContent implements Function4 {
    public final List $days;
    public final Function1 $onDayClick;
    public final int $selectedIndex;

    public DayCellContent(List days, int selectedIndex, Function1 onDayClick) {
        this.$days = days;
        this.$selectedIndex = selectedIndex;
        this.$onDayClick = onDayClick;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Bits 2 and 4 record the scope's state: 4 when the composer sees it as changed, 2 when it
        // does not. A value the caller already put in those bits is kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index uses bits 16 and 32 in the same way.
        if ((changed & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        boolean isSelected = true;
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear. A dirty value of 146 masks to 146
        // and may skip, while 162 (index changed) masks to 130 and recomposes.
        boolean inputsChanged = (dirty & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // skip the cell when nothing it depends on has changed
        if (inputsChanged || !composerImpl.getSkipping()) {
            int traceFlag = a0_2.a;
            DayUi dayUi = (DayUi) this.$days.get(index);
            // This group must be closed by endReplaceGroup below; the skipping branch calls
            // skipToGroupEnd instead.
            composerImpl.startReplaceGroup(-1879778706);
            MFACalendarDayData dayData = new MFACalendarDayData(dayUi);
            // Selection compares the day's id, not its list index, with $selectedIndex.
            if (dayUi.getId() != this.$selectedIndex) {
                isSelected = false;
            }
            Function1 function1 = this.$onDayClick;
            // The bitwise | makes both changed calls run on every pass. The click action is
            // rebuilt only when the callback or the day differs.
            boolean zChanged = composerImpl.changed(function1) | composerImpl.changed(dayUi);
            Object objRememberedValue = composerImpl.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ListItemClickAction(4, function1, dayUi);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            CalendarViewKt.CalendarChip(dayData, isSelected, (Function0) objRememberedValue, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
