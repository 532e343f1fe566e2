/*
 * Keeps three references for GSGoSessionRepositoryImpl and, when resumed, calls the plain
 * fetchClassSessions with two null arguments, returning its value directly with no boxing.
 */
package com.albelix.v2.sessions.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LegacyFetchSessionsContinuation extends ContinuationImpl {
    // Locals kept across suspension points of fetchClassSessions.
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final GSGoSessionRepositoryImpl this$0;

    /**
     * Parent must be a ContinuationImpl, not just any Continuation.
     */
    public LegacyFetchSessionsContinuation(GSGoSessionRepositoryImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchClassSessions(null, null, this);
    }
}
