/*
 * Resumption state for SessionDetailsViewModel's loadPrice; it saves no locals, only label and the
 * latest result.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPriceContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SessionDetailsViewModel this$0;

    public LoadPriceContinuation(SessionDetailsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry goes through the static accessor access$loadPrice with the view model and this
        // continuation, after label's sign bit is set.
        return SessionDetailsViewModel.access$loadPrice(this.this$0, this);
    }
}
