package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.Composer;

import app.appointment.AppointmentBookingStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.sessions.status.StatusLabelStyleResolver;

import app.theme.ColorScheme;

// Recomposes the booking status label with fixed change flags.
// A Lambda of arity 3 for kind 3 (card content) and 2 otherwise, as Compose's composable lambdas
// read a function's arity before they call it.
public final class ScheduleStatusCardContent extends kotlin.jvm.internal.Lambda implements Function2, Function3 {
    public final int kind;
    public final ColorScheme status;
    public final AppointmentBookingStatus details;
    public final String title;
    public final String date;
    public final String time;
    public final StatusLabelStyleResolver callbacks;
    // Kind 3, the body of the schedule status card, also keeps these.
    public final String dateLine;
    public final String weekday;
    public final String leaderName;
    public final String formattedTimeRange;
    public final long primary;
    public final String duration;
    public final long overlay;

    /**
     * The int i is accepted but not stored; i2 becomes the kind.
     */
    public ScheduleStatusCardContent(ColorScheme status, AppointmentBookingStatus details, String title, String date, String time, StatusLabelStyleResolver callbacks, int i, int i2) {
        super(i2 == 3 ? 3 : 2);
        this.kind = i2;
        this.status = status;
        this.details = details;
        this.title = title;
        this.date = date;
        this.time = time;
        this.callbacks = callbacks;
        this.dateLine = null;
        this.weekday = null;
        this.leaderName = null;
        this.formattedTimeRange = null;
        this.primary = 0L;
        this.duration = null;
        this.overlay = 0L;
    }

    /**
     * Kind 3: the card body of the schedule status card, drawn in the card's column. title, date
     * and time hold the status label's texts, as in the other kinds.
     */
    public ScheduleStatusCardContent(String dateLine, String weekday, ColorScheme status, String leaderName, AppointmentBookingStatus details, String title, String date, String time, StatusLabelStyleResolver callbacks, String formattedTimeRange, long primary, String duration, long overlay) {
        super(3);
        this.kind = 3;
        this.status = status;
        this.details = details;
        this.title = title;
        this.date = date;
        this.time = time;
        this.callbacks = callbacks;
        this.weekday = weekday;
        this.leaderName = leaderName;
        this.formattedTimeRange = formattedTimeRange;
        this.primary = primary;
        this.duration = duration;
        this.overlay = overlay;
        this.dateLine = dateLine;
    }

    /** Kind 3 is drawn as the content of a card: (column scope, composer, changed). */
    @Override
    public final Object invoke(Object scope, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ScheduleStatusCardBodyKt.ScheduleStatusCardBody(dateLine, weekday, status, leaderName, details, title, date, time, callbacks, formattedTimeRange, primary, duration, overlay, composer, 0, 0);
        return Unit.INSTANCE;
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
