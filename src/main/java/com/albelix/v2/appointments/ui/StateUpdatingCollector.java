/*
 * Flow collector that writes each emitted AppointmentScheduleApiError into a Compose MutableState,
 * so the latest emission replaces the previous one; both kinds behave the same.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError;

public final class StateUpdatingCollector implements FlowCollector {
    public final MutableState state;
    public final int kind;

    public StateUpdatingCollector(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AppointmentScheduleApiError apiError = (AppointmentScheduleApiError) obj;
                // A null emission clears the state, and a value of another type throws
                // ClassCastException. Returning Unit directly means emit never suspends.
                this.state.setValue(apiError);
                return Unit.INSTANCE;
            default:
                AppointmentScheduleApiError apiError2 = (AppointmentScheduleApiError) obj;
                this.state.setValue(apiError2);
                return Unit.INSTANCE;
        }
    }
}
