/*
 * Continuation for signalBackNavigation that keeps only label and result, with no saved locals.
 * invokeSuspend records the resume value, flags the resume in the sign bit of label and calls back
 * in.
 */
package com.albelix.v2.raldelor.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WelvaNorRefreshContinuation extends ContinuationImpl {
    int label;
    Object result;
    final WelvaNorViewModel this$0;

    public WelvaNorRefreshContinuation(WelvaNorViewModel welvaNorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = welvaNorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signalBackNavigation(this);
    }
}
