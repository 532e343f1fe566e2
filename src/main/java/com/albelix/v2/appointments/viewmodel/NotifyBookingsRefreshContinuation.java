/*
 * Carries only the resumed result and label for
 * AppointmentDetailViewModel.notifyBookingsRefreshRequired, with no saved slots. invokeSuspend
 * feeds the result back by re-entering that method.
 */
package com.albelix.v2.appointments.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyBookingsRefreshContinuation extends ContinuationImpl {
    Object result;
    int label;
    final AppointmentDetailViewModel this$0;

    public NotifyBookingsRefreshContinuation(AppointmentDetailViewModel appointmentDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appointmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label so the method sees a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.notifyBookingsRefreshRequired(this);
    }
}
