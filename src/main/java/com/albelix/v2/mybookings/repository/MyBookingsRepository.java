package com.albelix.v2.mybookings.repository;

import com.albelix.module.SessionModule;

import kotlin.coroutines.Continuation;

/**
 * Each load is a suspend call that takes the session to query.
 */
public interface MyBookingsRepository {
    Object loadPast_gIAlu_s(SessionModule sessionModule, Continuation continuation);

    Object loadUpcomingAndWaiting_gIAlu_s(SessionModule sessionModule, Continuation continuation);
}
