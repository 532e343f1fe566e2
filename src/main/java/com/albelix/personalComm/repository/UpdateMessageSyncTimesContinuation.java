/*
 * Suspended-call frame for MessageRepository.updateMessageSyncTimes. Between steps it keeps the
 * user id, the conversation id and a boolean flag, plus the resume label and the result.
 */
package com.albelix.personalComm.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMessageSyncTimesContinuation extends ContinuationImpl {
    Object userId;
    Object conversationId;
    boolean isSync;
    int label;
    Object result;
    final MessageRepository repository;

    public UpdateMessageSyncTimesContinuation(MessageRepository messageRepository, Continuation continuation) {
        super(continuation);
        this.repository = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // resumeWith feeds the awaited outcome here, and the call then goes back into
        // updateMessageSyncTimes with this frame.
        return this.repository.updateMessageSyncTimes(null, false, this);
    }
}
