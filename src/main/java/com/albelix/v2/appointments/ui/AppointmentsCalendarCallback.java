/*
 * One Function1 class serves both day-selection callbacks, told apart by kind, and passes the
 * chosen day id to the view model's selectDay.
 */
package com.albelix.v2.appointments.ui;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel;
import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Day selection of the appointments screen: kind 0 takes the day tapped in the calendar strip,
 * kind 1 the day id the slot pager settled on. Both select that day in the view model.
 */
public final class AppointmentsCalendarCallback implements Function1<Object, Unit> {
    private final AppointmentBookingViewModel viewModel;
    private final int kind;

    public AppointmentsCalendarCallback(AppointmentBookingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        // Kind 0 casts the argument to a calendar day and reads its id; any other kind unboxes an
        // Integer. An argument of the wrong type throws ClassCastException, and a null Integer
        // throws NullPointerException.
        if (kind == 0) {
            viewModel.selectDay(((MFACalendarDayDataProtocol) arg).getId());
        } else {
            viewModel.selectDay((Integer) arg);
        }
        return Unit.INSTANCE;
    }
}
