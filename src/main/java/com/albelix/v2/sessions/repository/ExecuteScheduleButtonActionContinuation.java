/*
 * Saves three references, label and the latest result between suspensions of
 * SessionRepositoryImpl.executeScheduleButtonAction_BWLJW6A, and on resumption re-enters that
 * method with null arguments.
 */
package com.albelix.v2.sessions.repository;

import app.util.KotlinResults;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteScheduleButtonActionContinuation extends ContinuationImpl {
    // Locals kept across suspension points of executeScheduleButtonAction.
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final SessionRepositoryImpl this$0;

    public ExecuteScheduleButtonActionContinuation(SessionRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit added to label; lower bits kept.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.executeScheduleButtonAction_BWLJW6A(null, null, null, this);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller keeps waiting; any finished
        // outcome goes through KotlinResults.box first.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
