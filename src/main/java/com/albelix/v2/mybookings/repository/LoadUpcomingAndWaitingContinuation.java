/*
 * Saved frame for MyBookingsRepositoryImpl.loadUpcomingAndWaiting_gIAlu_s. invokeSuspend records
 * the resume value, sets the sign bit of label and re-enters that method with itself as the
 * continuation.
 */
package com.albelix.v2.mybookings.repository;

import kotlin.Result;
import app.util.KotlinResults;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUpcomingAndWaitingContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final MyBookingsRepositoryImpl repository;

    public LoadUpcomingAndWaitingContinuation(MyBookingsRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.loadUpcomingAndWaiting_gIAlu_s(null, this);
        // The suspension marker passes through untouched. A finished outcome goes through
        // KotlinResults.box.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
