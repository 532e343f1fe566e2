/*
 * Holds the resumption state for CartRepositoryImpl.loadCart_gIAlu_s. invokeSuspend records the
 * resumed value, marks label and calls the method again with itself as the continuation.
 */
package com.albelix.v2.cart.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.util.KotlinResults;

public final class CartLoadContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    int label;
    final CartRepositoryImpl this$0;

    public CartLoadContinuation(CartRepositoryImpl cartRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = cartRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadCart = this.this$0.loadCart_gIAlu_s(null, this);
        // If the method suspends again, its marker is returned as is, and a completed value goes
        // through KotlinResults.box before being returned.
        return loadCart == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadCart : KotlinResults.box(loadCart);
    }
}
