/*
 * Saves one reference and, on resumption, re-enters the payment status call with a null first
 * argument, boxing the outcome unless it is COROUTINE_SUSPENDED.
 */
package com.albelix.v2.sessions.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for fetchPaymentStatus in GSGoSessionRepositoryImpl.
 */
public final class LegacyFetchPaymentStatusContinuation extends ContinuationImpl {
    // Local kept across suspension points of fetchPaymentStatus.
    Object L$0;
    int label;
    Object result;
    final GSGoSessionRepositoryImpl this$0;

    public LegacyFetchPaymentStatusContinuation(GSGoSessionRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label keeps its lower bits; only the sign bit is added before the call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchPaymentStatus_gIAlu_s(null, this);
        // The suspension marker is returned by identity so the caller stays suspended; completed
        // outcomes go through KotlinResults.box.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
