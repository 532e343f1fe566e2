/*
 * Carries resume state for ConnectTokenRepository.getConnectToken: when resumed, invokeSuspend
 * stores the result, sets the top bit of label and calls getConnectToken again with itself as the
 * continuation.
 */
package com.albelix.v2.identity.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetConnectTokenContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ConnectTokenRepository this$0;

    public GetConnectTokenContinuation(ConnectTokenRepository connectTokenRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = connectTokenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConnectToken(this);
    }
}
