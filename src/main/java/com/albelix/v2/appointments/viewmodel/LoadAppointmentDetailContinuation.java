/*
 * Saves the state of AppointmentDetailViewModel.loadAppointmentDetail across suspensions in one
 * int slot, one object slot, result and label. invokeSuspend records the resumed value and calls
 * the method again with this object.
 */
package com.albelix.v2.appointments.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAppointmentDetailContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object result;
    int label;
    final AppointmentDetailViewModel this$0;

    public LoadAppointmentDetailContinuation(AppointmentDetailViewModel appointmentDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appointmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the method it is resuming this state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAppointmentDetail(this);
    }
}
