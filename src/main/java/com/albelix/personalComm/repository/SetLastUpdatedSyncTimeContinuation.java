/*
 * Frame for the suspending setLastUpdatedSyncTimeForUpdateConvOnEdit on
 * ConversationSyncRepository. Between steps it carries three saved values (conversation id, user
 * id and sync time) plus the label and the result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetLastUpdatedSyncTimeContinuation extends ContinuationImpl {
    Object conversationId;
    Object userId;
    Object syncTime;
    int label;
    Object result;
    final ConversationSyncRepository repository;

    public SetLastUpdatedSyncTimeContinuation(ConversationSyncRepository conversationSyncRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method is re-entered with this frame after result is stored and the resume bit is
        // set.
        return this.repository.setLastUpdatedSyncTimeForUpdateConvOnEdit(null, null, this);
    }
}
