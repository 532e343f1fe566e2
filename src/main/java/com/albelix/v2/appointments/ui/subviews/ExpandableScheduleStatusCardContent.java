/*
 * Adapts a call to the expandable schedule status card into a Function2 that Compose can run as a
 * restart lambda. The constructor keeps the card's thirteen display arguments and three
 * changed-flag words from the first call. Each invoke calls the card again with the given composer
 * and adjusted flags.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.appointment.AppointmentBookingStatus;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Recomposes the expandable schedule status card with updated change flags.
public final class ExpandableScheduleStatusCardContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String date;
    public final String time;
    public final String location;
    public final Modifier modifier;
    public final String status;
    public final String action;
    public final boolean expanded;
    public final AppointmentBookingStatus icon;
    public final String actionLabel;
    public final String note;
    public final String details;
    /**
     * The card needs three flag words to cover its many parameters; the constructor stores them in
     * the same order they are passed on.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public ExpandableScheduleStatusCardContent(String str, String str2, String str3, String str4, String str5, Modifier modifier, String str6, String str7, boolean z, AppointmentBookingStatus appointmentBookingStatus, String str8, String note, String details, int i, int i2, int i3) {
        this.title = str;
        this.subtitle = str2;
        this.date = str3;
        this.time = str4;
        this.location = str5;
        this.modifier = modifier;
        this.status = str6;
        this.action = str7;
        this.expanded = z;
        this.icon = appointmentBookingStatus;
        this.actionLabel = str8;
        this.note = note;
        this.details = details;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 1 ORed in before updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second word goes through updateChangedFlags without the extra bit, and the third is
        // forwarded unchanged.
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // The argument order must match the card's signature; a swapped pair of Strings would
        // still compile but show the wrong text.
        ScheduleStatusCardKt.ExpandableScheduleStatusCard(title, subtitle, date, time, location, modifier, status, action, expanded, icon, actionLabel, note, details, composer, changed, changed2, changedFlags3);
        return Unit.INSTANCE;
    }
}
