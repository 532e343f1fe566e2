/*
 * On resume, invokeSuspend stores the incoming value and flags label. It then calls
 * loadPast_gIAlu_s again with itself as the continuation. It returns the suspension marker as is,
 * or the outcome boxed by KotlinResults.box.
 */
package com.albelix.v2.mybookings.repository;

import kotlin.Result;
import app.util.KotlinResults;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state for MyBookingsRepositoryImpl.loadPast, so that call can resume.
 */
public final class LoadPastContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    /**
     * Receives the value the coroutine was resumed with, and is set before the method is
     * re-entered.
     */
    Object result;
    final MyBookingsRepositoryImpl repository;

    public LoadPastContinuation(MyBookingsRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as a resumed frame, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.loadPast_gIAlu_s(null, this);
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
