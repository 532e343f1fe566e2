/*
 * No-argument callback bound to an AppointmentBookingViewModel; kind fixes which view-model method
 * a click runs, and it always returns Unit.
 */
package com.albelix.v2.appointments.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel;

public final class AppointmentSlotAction implements Function0 {
    public final AppointmentBookingViewModel viewModel;
    public final int kind;

    public AppointmentSlotAction(AppointmentBookingViewModel appointmentBookingViewModel, int kind) {
        this.kind = kind;
        this.viewModel = appointmentBookingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.reloadSlotsForRange();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissBookingConfirmAlert();
                return Unit.INSTANCE;
            // Every kind other than 0, including negatives, dismisses the booking confirm alert,
            // so kind 1 and this branch act the same.
            default:
                this.viewModel.dismissBookingConfirmAlert();
                return Unit.INSTANCE;
        }
    }
}
