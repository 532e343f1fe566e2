/*
 * Suspended state for SessionsViewModel.fetchSessions. On resume it stores the result, sets the
 * sign bit of label and calls fetchSessions again with the view model and itself.
 */
package com.albelix.v2.sessions.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSessionsContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SessionsViewModel this$0;

    public FetchSessionsContinuation(SessionsViewModel sessionsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionsViewModel.fetchSessions(this.this$0, this);
    }
}
