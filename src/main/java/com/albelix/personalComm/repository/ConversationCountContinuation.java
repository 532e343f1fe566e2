/*
 * Suspension frame for ConversationSyncRepository.getConversationCount. It keeps the saved user
 * id, the resume label and the last result while that call is suspended.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationCountContinuation extends ContinuationImpl {
    Object userId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public ConversationCountContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as resumed before getConversationCount is
        // re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getConversationCount(null, this);
    }
}
