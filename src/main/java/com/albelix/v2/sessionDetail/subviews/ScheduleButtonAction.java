/*
 * Zero-argument callback that hands one captured schedule button to a click handler when run.
 */
package com.albelix.v2.sessionDetail.subviews;

import com.albelix.mfClass.model.MFEventScheduleButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the captured [MFEventScheduleButtons] to the click handler. */
public final class ScheduleButtonAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    /**
     * Captured by reference at construction and passed unchanged on every invoke.
     */
    public final MFEventScheduleButtons button;

    public ScheduleButtonAction(Function1 onClick, MFEventScheduleButtons button, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same; the handler receives the button captured at construction, even
        // if null, and its return value is dropped.
        switch (this.kind) {
            case 1: {
                this.onClick.invoke(this.button);
                return Unit.INSTANCE;
            }
            default:
                this.onClick.invoke(this.button);
                return Unit.INSTANCE;
        }
    }
}
