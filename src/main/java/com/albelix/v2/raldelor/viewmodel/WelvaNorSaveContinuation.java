/*
 * Continuation for performScheduleAction that holds three saved objects across suspensions.
 */
package com.albelix.v2.raldelor.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WelvaNorSaveContinuation extends ContinuationImpl {
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    int label;
    Object result;
    final WelvaNorViewModel this$0;

    public WelvaNorSaveContinuation(WelvaNorViewModel welvaNorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = welvaNorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are passed as null, so a resumed call depends on what this object
        // stores.
        return this.this$0.performScheduleAction(null, null, null, this);
    }
}
