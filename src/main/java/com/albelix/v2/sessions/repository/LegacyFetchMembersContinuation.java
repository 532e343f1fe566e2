/*
 * Holds two references across suspensions of GSGoSessionRepositoryImpl.fetchSiteNames and, when
 * resumed, calls it again with a null first argument, returning its value directly without boxing.
 */
package com.albelix.v2.sessions.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LegacyFetchMembersContinuation extends ContinuationImpl {
    // Locals kept across suspension points of fetchSiteNames.
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final GSGoSessionRepositoryImpl this$0;

    /**
     * Takes a ContinuationImpl as parent rather than any Continuation.
     */
    public LegacyFetchMembersContinuation(GSGoSessionRepositoryImpl repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSiteNames(null, this);
    }
}
