/*
 * Suspended-call state for getLastUpdatedSyncTimeForUpdateConvOnEdit on
 * ConversationSyncRepository. It saves a conversation id, the resume label and the result across a
 * suspension.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastUpdatedSyncTimeContinuation extends ContinuationImpl {
    Object conversationId;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public LastUpdatedSyncTimeContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit, which is the Kotlin mark for a resumed
        // frame, while the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLastUpdatedSyncTimeForUpdateConvOnEdit(null, this);
    }
}
