/*
 * Declares a suspend call mapping string parameters to a kotlin.Result list of SessionPriceModel.
 */
package com.albelix.v2.sessionDetail.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SessionPriceRepository {

    Object fetchPriceForSession(Map<String, String> params, Continuation<? super kotlin.Result<? extends java.util.List<com.albelix.v2.sessionDetail.model.SessionPriceModel>>> continuation);
}
