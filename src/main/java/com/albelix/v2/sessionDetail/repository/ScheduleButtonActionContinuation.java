/*
 * Saves the state of SessionDetailRepositoryImpl.executeScheduleButtonAction_0E7RQCE across
 * suspension, keeping buttons and sessionId, and calls that method again with itself on resume.
 */
package com.albelix.v2.sessionDetail.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleButtonActionContinuation extends ContinuationImpl {
    Object buttons;
    Object sessionId;
    int label;
    Object result;
    final SessionDetailRepositoryImpl repository;

    public ScheduleButtonActionContinuation(
            SessionDetailRepositoryImpl repository,
            Continuation continuation) {
        super(continuation);
    
        this.repository = repository;
        
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                this.result = obj;
                this.label |= Integer.MIN_VALUE;
                // Both arguments are null here; the call is re-entered with this continuation as
                // its state.
                Object outcome = repository.executeScheduleButtonAction_0E7RQCE(null, null, this);
                // The COROUTINE_SUSPENDED marker is returned untouched so the coroutine stays
                // parked.
                return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
