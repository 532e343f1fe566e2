/*
 * Restart lambda for the ColoredDot composable. When the dot's scope has to recompose, Compose
 * calls it with a Composer, and it draws the dot again with the stored colour.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the coloured dot with the same colour and updated change flags.
public final class ColoredDotContent implements Function2<Composer, Integer, Unit> {
    public final long color;
    public final int changedFlags;
    public final int kind;

    public ColoredDotContent(long color, int changedFlags, int kind) {
        this.color = color;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Uses the stored flags with the lowest bit set rather than the changed value passed in.
        ScheduleStatusCardKt.ColoredDot(color, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
