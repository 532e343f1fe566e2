/*
 * Continuation for BooleanTrueFilterCollector.emit: the saved fields keep a suspended emit call's
 * locals, and invokeSuspend re-enters emit with this object once the awaited call completes.
 */
package com.albelix.v2.raldelor.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class WelvaNorEmitContinuation extends ContinuationImpl {
    int savedIndex;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    int label;
    Object result;
    final BooleanTrueFilterCollector this$0;

    public WelvaNorEmitContinuation(BooleanTrueFilterCollector booleanTrueFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = booleanTrueFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this object as a resume rather than a new caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
