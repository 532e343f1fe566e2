/*
 * Keeps the saved state of AppointmentBookingViewModel.applyBookingResult between suspensions, and
 * invokeSuspend stores the resumed value and re-enters that method with this object.
 */
package com.albelix.v2.appointments.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyBookingResultContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object result;
    int label;
    final AppointmentBookingViewModel this$0;

    public ApplyBookingResultContinuation(AppointmentBookingViewModel appointmentBookingViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appointmentBookingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the re-entry as a resumption of this saved state,
        // not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyBookingResult(null, null, null, this);
    }
}
