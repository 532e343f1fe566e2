/*
 * Saved frame for PageIndexMapper.emit. On resume it stores the incoming value, sets the sign bit
 * of label and calls emit again with itself as the continuation.
 */
package com.albelix.v2.mybookings.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PageIndexMapper pageIndexMapper;

    public CollectContinuation(PageIndexMapper pageIndexMapper, Continuation continuation) {
        super(continuation);
        this.pageIndexMapper = pageIndexMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value from emit is returned directly, with no KotlinResults.box step.
        return this.pageIndexMapper.emit(null, this);
    }
}
