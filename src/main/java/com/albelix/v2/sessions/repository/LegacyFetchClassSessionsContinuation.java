/*
 * Resumes GSGoSessionRepositoryImpl.fetchClassSessions_0E7RQCE: it records the result, sets
 * label's sign bit and re-enters with two null arguments, boxing any non-suspended outcome through
 * KotlinResults.box.
 */
package com.albelix.v2.sessions.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for fetchClassSessions in GSGoSessionRepositoryImpl; it keeps six references and
 * an int across suspensions.
 */
public final class LegacyFetchClassSessionsContinuation extends ContinuationImpl {
    // Locals kept across suspension points of fetchClassSessions.
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final GSGoSessionRepositoryImpl this$0;

    public LegacyFetchClassSessionsContinuation(GSGoSessionRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit added to label with lower bits kept.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchClassSessions_0E7RQCE(null, null, this);
        // The identity check against COROUTINE_SUSPENDED keeps the marker itself flowing back to
        // the caller, and only other values are boxed.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
