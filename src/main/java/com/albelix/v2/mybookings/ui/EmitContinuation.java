package com.albelix.v2.mybookings.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of LinkedMemberDialog.emit; the sign bit on the label marks a resume.
 */
public final class EmitContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    // The emitting collector is the pager's PageOffsetFilter, the flow chain's other collector
    // besides PageIndexMapper (whose frame is CollectContinuation, with the same locals).
    final PageOffsetFilter dialog;

    public EmitContinuation(PageOffsetFilter linkedMemberDialog, Continuation continuation) {
        super(continuation);
        this.dialog = linkedMemberDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dialog.emit(null, this);
    }
}
