/*
 * Keeps the suspended state of SessionPriceRepositoryImpl.fetchPriceForSession_gIAlu_s, including
 * params and several saved values, and re-enters that method with itself when the coroutine
 * resumes.
 */
package com.albelix.v2.sessionDetail.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionPriceContinuation extends ContinuationImpl {
    Object params;
    int savedInt;
    Object savedArg1;
    Object savedArg2;
    Object savedArg3;
    Object savedArg4;
    int label;
    Object result;
    final SessionPriceRepositoryImpl repository;

    public SessionPriceContinuation(
            SessionPriceRepositoryImpl repository,
            Continuation continuation) {
        super(continuation);
    
        this.repository = repository;
        
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // The sign bit on label tells the re-entered method, per Kotlin's coroutine
                // convention, that it is being resumed.
                this.label |= Integer.MIN_VALUE;
                Object outcome = repository.fetchPriceForSession_gIAlu_s(null, this);
                // A suspension marker is returned as is; a finished outcome goes through
                // KotlinResults.box.
                return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
