/*
 * Keeps a suspended ConversationRepository.updateNotificationStatus call: two saved objects, one
 * extra spilled value and a read flag, together with the label and the last result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateNotificationStatusContinuation extends ContinuationImpl {
    Object userId;
    Object conversationId;
    Object spilledLocal;
    boolean isRead;
    int label;
    Object result;
    final ConversationRepository repository;

    public UpdateNotificationStatusContinuation(ConversationRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE marks the resume while keeping the step number in the
        // lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateNotificationStatus(null, null, false, this);
    }
}
