/*
 * Continuation object that lets AppointmentRepository.executeScheduleButtonAction_BWLJW6A suspend
 * and later resume. It keeps the step reached in label and saved values in L$0 to L$2.
 * invokeSuspend re-enters that method when the awaited result arrives.
 */
package com.albelix.v2.appointments.repository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import xm.v_2;

public final class ScheduleButtonActionContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AppointmentRepository this$0;
    Object L$0;
    Object L$1;
    Object L$2;

    public ScheduleButtonActionContinuation(AppointmentRepository appointmentRepo, Continuation continuation) {
        super(continuation);
        this.this$0 = appointmentRepo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this continuation as being resumed rather than newly passed in.
        this.label |= Integer.MIN_VALUE;
        Object objExecuteScheduleButtonAction_BWLJW6A = this.this$0.executeScheduleButtonAction_BWLJW6A(null, null, null, this);
        return objExecuteScheduleButtonAction_BWLJW6A == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objExecuteScheduleButtonAction_BWLJW6A : new v_2(objExecuteScheduleButtonAction_BWLJW6A);
    }
}
