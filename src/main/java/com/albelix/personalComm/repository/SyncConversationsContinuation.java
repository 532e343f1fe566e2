/*
 * Suspension state for the static ConversationRepository.deleteConversationsAndMessages call. It
 * carries four saved objects, the resume label and the last result across its suspensions.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncConversationsContinuation extends ContinuationImpl {
    Object deleted;
    Object userId;
    Object existingIds;
    Object conversations;
    int label;
    Object result;
    final ConversationRepository repository;

    public SyncConversationsContinuation(ConversationRepository conversationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owning repository is passed explicitly because the target is static, and this frame
        // goes last as the continuation.
        return ConversationRepository.deleteConversationsAndMessages(this.repository, null, null, this);
    }
}
