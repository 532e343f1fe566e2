/*
 * Adapts an int callback into a Function1 that forwards the value to the booking view model's
 * selectDay, whatever the kind. The boxed argument must be an Integer: another type fails the
 * cast, and null fails on unboxing.
 */
package com.albelix.v2.appointments.ui;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ViewModelIntAction implements Function1 {
    public final int kind;
    public final AppointmentBookingViewModel viewModel;

    public ViewModelIntAction(AppointmentBookingViewModel appointmentBookingViewModel, int i) {
        this.kind = i;
        viewModel = appointmentBookingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int value = (Integer) obj;
        switch (kind) {
            case 0:
                // The value is passed as-is, so any range check is left to selectDay.
                viewModel.selectDay(value);
                return Unit.INSTANCE;
            default:
                viewModel.selectDay(value);
                return Unit.INSTANCE;
        }
    }
}
