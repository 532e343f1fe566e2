/*
 * Holds the state of SessionDetailsViewModel.fetchPrice between suspensions and, when resumed,
 * stores the result and calls fetchPrice again with itself.
 */
package com.albelix.v2.sessionDetail.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPriceContinuation extends ContinuationImpl {
    // Local kept across suspension points of fetchPrice.
    Object L$0;
    int label;
    Object result;
    final SessionDetailsViewModel this$0;

    public FetchPriceContinuation(SessionDetailsViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while keeping its lower bits, then re-enters fetchPrice with null
        // for the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPrice(null, (Continuation)this);
    }
}
