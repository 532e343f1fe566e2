/*
 * Keeps the state of BCSessionDetailViewModel.loadSessionDetail across suspensions: an int, three
 * references and a boolean, alongside label and the latest result.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSessionDetailContinuation extends ContinuationImpl {
    // Locals kept across suspension points of loadSessionDetail.
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final BCSessionDetailViewModel this$0;

    public LoadSessionDetailContinuation(BCSessionDetailViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Called on resumption with false for the boolean parameter and this continuation, after
        // label's sign bit was set.
        return this.this$0.loadSessionDetail(false, (Continuation)this);
    }
}
