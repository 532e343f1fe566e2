package com.albelix.v2.raldelor.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the state of bookPendingWelvaNor between suspension points.
 */
public final class WelvaNorToggleContinuation extends ContinuationImpl {
    Object savedValue;
    boolean savedFlag;
    int label;
    Object result;
    final PendingBookingCollector this$0;

    public WelvaNorToggleContinuation(PendingBookingCollector pendingBookingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = pendingBookingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells bookPendingWelvaNor to resume from the saved state instead
        // of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bookPendingWelvaNor(false, this);
    }
}
