/*
 * Keeps a suspended ConversationSyncRepository.getUnreadCountForUser call, saving the user id, the
 * step reached and the resume value.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnreadCountForUserContinuation extends ContinuationImpl {
    Object userId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public UnreadCountForUserContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both fields are written before the re-entry call, which receives this frame.
        return this.repository.getUnreadCountForUser(null, this);
    }
}
