/*
 * Holds a suspended totalUnreadCountAlreadySynced call on ConversationRepository. The user id,
 * conversation ids, sync time and count are saved between steps, along with the label and the
 * result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TotalUnreadCountContinuation extends ContinuationImpl {
    Object userId;
    Object conversationIds;
    Object syncTime;
    Object count;
    int label;
    Object result;
    final ConversationRepository repository;

    public TotalUnreadCountContinuation(ConversationRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells this resume apart from a first call and leaves the step bits
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.totalUnreadCountAlreadySynced(null, this);
    }
}
