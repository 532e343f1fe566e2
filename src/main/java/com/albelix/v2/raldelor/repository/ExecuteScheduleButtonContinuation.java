/*
 * Holds the suspended state of WelvaNorRepository.executeScheduleButtonAction_BWLJW6A and, when
 * resumed, calls that method again with itself as the continuation.
 */
package com.albelix.v2.raldelor.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import xm.v_2;

public final class ExecuteScheduleButtonContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final WelvaNorRepository this$0;

    public ExecuteScheduleButtonContinuation(WelvaNorRepository welvaNorRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = welvaNorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null for all three arguments and this object as the continuation; the
        // sign bit set on label just above marks the call as a resume.
        Object outcome = this.this$0.executeScheduleButtonAction_BWLJW6A(null, null, null, this);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        // Only a finished result is wrapped in v_2; the suspension marker goes back unchanged so
        // the caller still sees the suspend.
        return new v_2(outcome);
    }
}
