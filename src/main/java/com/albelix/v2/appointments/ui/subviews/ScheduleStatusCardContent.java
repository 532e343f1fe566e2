package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.Composer;

import app.appointment.AppointmentBookingStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.sessions.status.StatusLabelStyleResolver;

import app.theme.ColorScheme;

// Recomposes the booking status label with fixed change flags.
public final class ScheduleStatusCardContent implements Function2 {
    public final int kind;
    public final ColorScheme status;
    public final AppointmentBookingStatus details;
    public final String title;
    public final String date;
    public final String time;
    public final StatusLabelStyleResolver callbacks;

    /**
     * The int i is accepted but not stored; i2 becomes the kind.
     */
    public ScheduleStatusCardContent(ColorScheme status, AppointmentBookingStatus details, String title, String date, String time, StatusLabelStyleResolver callbacks, int i, int i2) {
        this.kind = i2;
        this.status = status;
        this.details = details;
        this.title = title;
        this.date = date;
        this.time = time;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are constant, so every call recomposes the label regardless of the caller's
        // flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
        // All kinds call the same label with the same arguments.
        switch (kind) {
            case 0:
                ScheduleStatusCardKt.BookingStatusLabel(status, details, title, date, time, callbacks, composer, changed);
                return Unit.INSTANCE;
            case 1:
                ScheduleStatusCardKt.BookingStatusLabel(status, details, title, date, time, callbacks, composer, changed);
                return Unit.INSTANCE;
            default:
                ScheduleStatusCardKt.BookingStatusLabel(status, details, title, date, time, callbacks, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
