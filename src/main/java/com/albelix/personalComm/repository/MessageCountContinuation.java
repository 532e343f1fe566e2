/*
 * Suspension frame for ConversationSyncRepository.getMessageCount. It holds the saved conversation
 * id, the resume label and the outcome handed back on resume.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageCountContinuation extends ContinuationImpl {
    Object conversationId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public MessageCountContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getMessageCount with this frame as the continuation once the result is stored.
        return this.repository.getMessageCount(null, this);
    }
}
