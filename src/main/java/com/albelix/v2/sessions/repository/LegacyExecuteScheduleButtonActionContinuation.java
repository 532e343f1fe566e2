/*
 * Saves three references between suspensions and, when resumed, calls the repository method again
 * with null arguments, returning COROUTINE_SUSPENDED as is or the finished outcome after
 * KotlinResults.box.
 */
package com.albelix.v2.sessions.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for executeScheduleButtonAction in GSGoSessionRepositoryImpl.
 */
public final class LegacyExecuteScheduleButtonActionContinuation extends ContinuationImpl {
    // Locals kept across suspension points of executeScheduleButtonAction.
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final GSGoSessionRepositoryImpl this$0;

    public LegacyExecuteScheduleButtonActionContinuation(GSGoSessionRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set on label, lower bits unchanged, before re-entry.
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries data into the re-entry; the three arguments are null.
        Object outcome = this.this$0.executeScheduleButtonAction_BWLJW6A(null, null, null, this);
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
