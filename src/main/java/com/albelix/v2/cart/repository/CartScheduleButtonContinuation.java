/*
 * Saves three object slots plus result and label while
 * CartRepositoryImpl.executeScheduleButtonAction_BWLJW6A is suspended. invokeSuspend flags label
 * as a resumption and re-enters that method with null arguments and itself.
 */
package com.albelix.v2.cart.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.util.KotlinResults;

public final class CartScheduleButtonContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    int label;
    final CartRepositoryImpl this$0;

    public CartScheduleButtonContinuation(CartRepositoryImpl cartRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = cartRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object executeScheduleButtonAction = this.this$0.executeScheduleButtonAction_BWLJW6A(null, null, null, this);
        // The suspension marker is returned unchanged so the coroutine stays suspended; otherwise
        // the completed outcome is wrapped by KotlinResults.box before it is returned.
        return executeScheduleButtonAction == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? executeScheduleButtonAction : KotlinResults.box(executeScheduleButtonAction);
    }
}
