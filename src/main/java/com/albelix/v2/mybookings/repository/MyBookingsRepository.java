/*
 * Defines how the current session's bookings are loaded through suspend calls. loadPast yields a
 * list of BookingCardModel and loadUpcomingAndWaiting an UpcomingAndWaitingResult, each wrapped in
 * kotlin.Result.
 */
package com.albelix.v2.mybookings.repository;

import com.albelix.module.SessionModule;

import kotlin.coroutines.Continuation;

public interface MyBookingsRepository {
    Object loadPast(SessionModule sessionModule, Continuation<? super kotlin.Result<? extends java.util.List<app.booking.BookingCardModel>>> continuation);

    Object loadUpcomingAndWaiting(SessionModule sessionModule, Continuation<? super kotlin.Result<UpcomingAndWaitingResult>> continuation);
}
