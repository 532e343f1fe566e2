/*
 * Keeps the saved state of a suspended ReservationFetcher.fetchReservations_BWLJW6A call and
 * re-enters that method with itself as the continuation when the coroutine resumes.
 */
package com.albelix.v2.mybookings.data;

import kotlin.Result;
import app.util.KotlinResults;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchReservationsContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ReservationFetcher fetcher;

    public FetchReservationsContinuation(ReservationFetcher fetcher, Continuation continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the usual Kotlin coroutine flag marking this object as being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.fetcher.fetchReservations_BWLJW6A(null, null, null, this);
        // A COROUTINE_SUSPENDED marker goes back unchanged so the caller keeps waiting. A finished
        // value goes through KotlinResults.box first.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : KotlinResults.box(outcome);
    }
}
