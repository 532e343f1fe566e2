/*
 * Suspension frame for the static ConversationRepository.deleteAllData call. It has no saved
 * arguments, only the resume label and the last result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationSyncContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ConversationRepository repository;

    public ConversationSyncContinuation(ConversationRepository conversationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = conversationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters deleteAllData with the owning repository and this frame, after the result and
        // the resume flag are stored.
        return ConversationRepository.deleteAllData(this.repository, this);
    }
}
