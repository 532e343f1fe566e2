/*
 * Coroutine continuation whose invokeSuspend stores the resume value and calls fetchWelvaNorDetail
 * again with itself, so the fetch can pick up where it suspended.
 */
package com.albelix.v2.raldelor.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of fetchWelvaNorDetail between suspension points.
 */
public final class WelvaNorLoadContinuation extends ContinuationImpl {
    /**
     * savedIndex and savedValue keep one int and one object across a suspension.
     */
    int savedIndex;
    Object savedValue;
    int label;
    Object result;
    final WelvaNorViewModel this$0;

    public WelvaNorLoadContinuation(WelvaNorViewModel welvaNorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = welvaNorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWelvaNorDetail(this);
    }
}
