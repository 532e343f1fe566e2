/*
 * Holds the suspended state of SessionDetailRepositoryImpl.createShareDeepLink_gIAlu_s, with the
 * saved sessionId, and resumes that method by calling it again with itself.
 */
package com.albelix.v2.sessionDetail.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareDeepLinkContinuation extends ContinuationImpl {
    Object sessionId;
    int label;
    Object result;
    final SessionDetailRepositoryImpl repository;

    public ShareDeepLinkContinuation(
            SessionDetailRepositoryImpl repository,
            Continuation continuation) {
        super(continuation);
    
        this.repository = repository;
        
    }

    @Override
    public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // Marks this object as a resumed continuation through label's sign bit before
                // re-entry.
                this.label |= Integer.MIN_VALUE;
                Object outcome = repository.createShareDeepLink_gIAlu_s(null, this);
                // The suspension marker is passed back as is so the caller keeps waiting.
                return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
