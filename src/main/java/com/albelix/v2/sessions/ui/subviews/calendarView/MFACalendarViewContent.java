/*
 * Restart callback for CalendarViewKt.MFACalendarView. It keeps the arguments of one call and,
 * when invoked with a Composer, runs the view again with the same list, selection, click handler,
 * modifier and default flags.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MFACalendarViewContent implements Function2 {
    /**
     * Changed mask from the original call. It is sent again with bit 0 set, so 6 becomes 7 before
     * updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Passed through unchanged, so the rerun sees the same omitted-parameter flags.
     */
    public final int $$default;
    public final List $days;
    public final Function1 $onDayClick;
    public final int $selectedIndex;
    public final Modifier $modifier;
    /**
     * It only picks a switch branch; 0, 1 and any other value all reach the same call.
     */
    public final int variant;

    public MFACalendarViewContent(List days, int selectedIndex, Function1 onDayClick, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.$days = days;
        this.$selectedIndex = selectedIndex;
        this.$onDayClick = onDayClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        // every variant recomposes the calendar in the same way
        switch (this.variant) {
            case 0:
                {
                    // The second argument must be an Integer; it is unboxed and its value is
                    // discarded.
                    Composer composer = (Composer) composerArg;
                    ((Integer) flags).intValue();
                    // Setting bit 0 of the captured changed mask before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags makes the restarted
                    // call treat its parameters as forced rather than reusing the caller's
                    // stability bits.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // The list, callback and modifier are the captured instances, so the rerun
                    // gets the same objects as the first call.
                    CalendarViewKt.MFACalendarView(this.$days, this.$selectedIndex, this.$onDayClick, this.$modifier, composer, changed, this.$$default);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flags).intValue();
                    // Matches case 0, including forcing bit 0 of the mask.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    CalendarViewKt.MFACalendarView(this.$days, this.$selectedIndex, this.$onDayClick, this.$modifier, composer, changed, this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) flags).intValue();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    CalendarViewKt.MFACalendarView(this.$days, this.$selectedIndex, this.$onDayClick, this.$modifier, composer, changed, this.$$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
