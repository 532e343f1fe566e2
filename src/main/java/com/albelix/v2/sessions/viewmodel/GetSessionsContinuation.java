/*
 * Suspended state for SessionsViewModel.getSessions, with fields for two booleans, an int and
 * three objects. On resume it stores the result and re-enters getSessions.
 */
package com.albelix.v2.sessions.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSessionsContinuation extends ContinuationImpl {
    boolean Z$0;
    boolean Z$1;
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final SessionsViewModel this$0;

    public GetSessionsContinuation(SessionsViewModel sessionsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = sessionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both boolean arguments are passed as false here, whatever the original call used.
        return this.this$0.getSessions(false, false, this);
    }
}
