/*
 * Suspension frame for ConversationRepository.updateUnreadCount. Four saved objects and two saved
 * int counts survive each suspension, together with the resume label and the result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUnreadCountContinuation extends ContinuationImpl {
    Object details;
    Object userId;
    Object token;
    Object conversationId;
    int previousCount;
    int unreadCount;
    int label;
    Object result;
    final ConversationRepository repository;

    public UpdateUnreadCountContinuation(ConversationRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After storing the result and setting the resume bit, re-enters updateUnreadCount with
        // this frame.
        return this.repository.updateUnreadCount(null, null, 0, this);
    }
}
