/*
 * Holds the state of a suspended fetchAllConversationIdsFromDb call on ConversationRepository: a
 * saved user id, the resume label and the value it was resumed with.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConversationIdsContinuation extends ContinuationImpl {
    Object userId;
    int label;
    Object result;
    final ConversationRepository repository;

    public FetchConversationIdsContinuation(ConversationRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAllConversationIdsFromDb(null, this);
    }
}
