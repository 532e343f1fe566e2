/*
 * Suspended state for SessionsViewModel.refreshSessionsWithLoader. On resume it records the
 * result, sets the sign bit of label and re-enters the static method with false and itself.
 */
package com.albelix.v2.sessions.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSessionsContinuation extends ContinuationImpl {
    boolean Z$0;
    int label;
    Object result;
    final SessionsViewModel this$0;

    public RefreshSessionsContinuation(SessionsViewModel sessionsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionsViewModel.refreshSessionsWithLoader(this.this$0, false, this);
    }
}
