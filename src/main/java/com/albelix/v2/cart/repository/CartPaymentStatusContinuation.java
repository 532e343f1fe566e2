/*
 * Holds the state for resuming CartRepositoryImpl.fetchPaymentStatus_gIAlu_s: one object slot,
 * result and label survive between suspensions, and invokeSuspend drives the next step by
 * re-entering the method.
 */
package com.albelix.v2.cart.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.util.KotlinResults;

public final class CartPaymentStatusContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    int label;
    final CartRepositoryImpl this$0;

    public CartPaymentStatusContinuation(CartRepositoryImpl cartRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = cartRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPaymentStatus = this.this$0.fetchPaymentStatus_gIAlu_s(null, this);
        // Only a value that is not the marker is boxed via KotlinResults.box; the suspension
        // marker stays unboxed so the caller can still recognise it.
        return fetchPaymentStatus == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? fetchPaymentStatus : KotlinResults.box(fetchPaymentStatus);
    }
}
