/*
 * Function0 that the error view calls when the user taps retry. The kind given at construction
 * decides whether the call reaches the view model.
 */
package com.albelix.v2.appointments.ui;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry button of the appointments error view (kind 0): loads the last slot range again.
 */
public final class AppointmentsRetryAction implements Function0<Unit> {
    private final AppointmentBookingViewModel viewModel;
    private final int kind;

    public AppointmentsRetryAction(AppointmentBookingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Only kind 0 reloads; any other kind returns Unit without touching the view model.
        if (kind == 0) {
            viewModel.reloadSlotsForRange();
        }
        return Unit.INSTANCE;
    }
}
