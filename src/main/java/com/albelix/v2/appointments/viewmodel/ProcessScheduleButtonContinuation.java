/*
 * Holds the suspension state for AppointmentDetailViewModel.processScheduleButton in three object
 * slots. invokeSuspend saves the resumed value and re-enters the method with null for its three
 * arguments and this object as the continuation.
 */
package com.albelix.v2.appointments.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessScheduleButtonContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    int label;
    final AppointmentDetailViewModel this$0;

    public ProcessScheduleButtonContinuation(AppointmentDetailViewModel appointmentDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appointmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit of label sets a resumption apart from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processScheduleButton(null, null, null, this);
    }
}
