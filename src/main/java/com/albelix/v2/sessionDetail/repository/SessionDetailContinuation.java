/*
 * Carries the suspended state of SessionDetailRepositoryImpl.fetchSessionDetail_gIAlu_s, including
 * the saved sessionId, and resumes it by calling that method again with this object.
 */
package com.albelix.v2.sessionDetail.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionDetailContinuation extends ContinuationImpl {
    Object sessionId;
    int label;
    Object result;
    final SessionDetailRepositoryImpl repository;

    public SessionDetailContinuation(
            SessionDetailRepositoryImpl repository,
            Continuation continuation) {
        super(continuation);
    
        this.repository = repository;
        
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                // Stores the resumed value before re-entry.
                this.result = obj;
                this.label |= Integer.MIN_VALUE;
                Object outcome = repository.fetchSessionDetail_gIAlu_s(null, this);
                // A suspension marker passes straight back up; any other outcome is handed to
                // KotlinResults.box before being returned.
                return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
