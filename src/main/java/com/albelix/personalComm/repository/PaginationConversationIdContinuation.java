/*
 * Keeps a suspended getPaginationConversationId call on ConversationSyncRepository: the saved user
 * id, the step it paused at, and the value it resumes with.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaginationConversationIdContinuation extends ContinuationImpl {
    Object userId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public PaginationConversationIdContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: a label of 1 becomes 1 | 0x80000000, which is still 1 in its low bits but has
        // the resume bit set.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPaginationConversationId(null, this);
    }
}
