/*
 * Lets ConversationSyncRepository.getConversationsLastSyncTime suspend and later continue, keeping
 * the user id and the resume label between steps.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastSyncTimeContinuation extends ContinuationImpl {
    Object userId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public LastSyncTimeContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // resumeWith passes the awaited outcome here, and it is kept in result before the method
        // is re-entered.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getConversationsLastSyncTime(null, this);
    }
}
