/*
 * Restart callback for CalendarViewKt.CalendarLabel that runs it again with the captured text,
 * modifier, text colour and background colour.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MonthLabelContent implements Function2 {
    /**
     * Both colours are kept as raw long values and passed on unchanged.
     */
    public final long $backgroundColor;
    public final int $$changed;
    public final long $color;
    public final Modifier $modifier;
    public final String $text;

    public MonthLabelContent(String text, Modifier modifier, long color, long backgroundColor, int changed) {
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$backgroundColor = backgroundColor;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        ((Integer) flags).intValue();
        // Bit 0 is OR-ed into the captured mask before updateChangedFlags, so 0 becomes 1. The
        // Integer flags argument is unboxed and ignored.
        CalendarViewKt.CalendarLabel(this.$text, this.$modifier, this.$color, this.$backgroundColor, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
