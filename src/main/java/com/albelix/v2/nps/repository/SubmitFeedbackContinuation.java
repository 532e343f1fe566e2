/*
 * Holds the state of a suspended NpsRepository.submitNPSFeedback_gIAlu_s call, keeping three
 * object slots and one int slot across suspensions.
 */
package com.albelix.v2.nps.repository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import xm.v_2;

public final class SubmitFeedbackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    int _label;
    final NpsRepository _this;
    public SubmitFeedbackContinuation(NpsRepository npsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this._this = npsRepository;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this._label |= Integer.MIN_VALUE;
        Object outcome = _this.submitNPSFeedback_gIAlu_s(null, this);
        // A suspension marker passes straight through, while any finished result is wrapped in v_2
        // before it is returned.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new v_2(outcome);
    }
}
