/*
 * Resumes CartCountRepository.fetchCartCount_gIAlu_s after suspension. invokeSuspend stores the
 * resumed value, flags label, re-enters that method and hands its outcome back.
 */
package com.albelix.v2.cart.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.util.KotlinResults;

public final class CartCountContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    int label;
    final CartCountRepository this$0;

    public CartCountContinuation(CartCountRepository cartCountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = cartCountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object cartCount = this.this$0.fetchCartCount_gIAlu_s(null, this);
        // A COROUTINE_SUSPENDED marker passes through untouched so the caller keeps waiting, and
        // any finished value is wrapped by KotlinResults.box first.
        return cartCount == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? cartCount : KotlinResults.box(cartCount);
    }
}
