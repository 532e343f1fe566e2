/*
 * Supplies the body of a composable lambda that draws one line of a booking confirmation alert;
 * the kind set at construction picks which of the alert's texts is read. Compose calls invoke with
 * a composer and a changed-flags int, and the body either emits a Material3 Text or skips its
 * group when nothing needs redrawing.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.material3.nh_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingConfirmAlert;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Shows the alert's message (kind 0) or its title (other kinds), empty when missing.
public final class AppointmentTextContent implements Function2 {
    /**
     * Chosen once at construction and never changed, so one instance always draws the same text
     * field of the alert.
     */
    public final int kind;
    public final AppointmentBookingConfirmAlert viewModel;

    public AppointmentTextContent(AppointmentBookingConfirmAlert appointmentBookingConfirmAlert, int i) {
        this.kind = i;
        viewModel = appointmentBookingConfirmAlert;
    }

    /**
     * Both branches share the same skip logic and differ only in which getter of the alert
     * supplies the text.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        AppointmentBookingConfirmAlert viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                // The body skips only when bit 2 is set and bit 1 is clear, e.g. changed 2 gives 2
                // and may skip, while 3 or 0 always run; skipping also needs the composer to be in
                // skipping mode.
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (shouldRun || !composerImpl.getSkipping()) {
                    int marker = a0_2.a;
                    String message = viewModel.getMessage();
                    // A null message is shown as an empty string, so Text always receives a
                    // non-null value.
                    nh_2.Text_Nvy7gAk(message == null ? "" : message, null, 0L, null, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (shouldRun || !composerImpl.getSkipping()) {
                    int marker = a0_2.a;
                    String title = viewModel.getTitle();
                    // The title gets the same null handling as the message, falling back to an
                    // empty string.
                    nh_2.Text_Nvy7gAk(title == null ? "" : title, null, 0L, null, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
