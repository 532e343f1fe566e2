package com.albelix.v2.sessionDetail.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SessionPriceRepository {

    /**
     * Resolves with the price data for a session, built from the given key-value parameters.
     */
    Object fetchPriceForSession_gIAlu_s(Map<String, String> params, Continuation continuation);
}
