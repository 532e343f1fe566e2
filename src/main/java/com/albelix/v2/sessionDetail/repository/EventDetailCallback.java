/*
 * Bridges a callback-style detail request into a suspended coroutine: the caller hands over its
 * continuation, and onSuccess or onError resumes it. On success, the schedule item carried by an
 * EventDetailRequest is mapped through SessionRepositoryImpl's mapping, built with the
 * repository's module. A missing item or a request error resumes the continuation with a failure
 * instead.
 */
package com.albelix.v2.sessionDetail.repository;

import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.v2.sessions.repository.SessionRepositoryImpl;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.network.EventDetailRequest;
import errors.ApiErrorException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import request.ApiError;

/**
 * Callback of the session detail request: resumes the suspended fetchSessionDetail with the
 * session mapped from the response's schedule item, or with the request's error.
 */
public final class EventDetailCallback implements ApiCallback {
    private final Continuation<Object> continuation;
    private final SessionDetailRepositoryImpl repository;
    private final String instanceId;

    @SuppressWarnings("unchecked")
    public EventDetailCallback(Continuation<?> continuation, SessionDetailRepositoryImpl repository, String instanceId) {
        // The unchecked cast lets resumeWith take any value, including the failure objects that
        // ResultKt.createFailure builds.
        this.continuation = (Continuation<Object>) continuation;
        this.repository = repository;
        this.instanceId = instanceId;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // Any request that is not an EventDetailRequest counts as carrying no item, so it fails
        // with the same IllegalStateException naming instanceId.
        MFScheduleItem item = request instanceof EventDetailRequest ? ((EventDetailRequest) request).scheduleItem : null;
        if (item == null) {
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("No session detail for " + instanceId)));
            return;
        }
        // The same mapping as the session list, so the detail shows the fields the list showed.
        SessionRepositoryImpl mapper = new SessionRepositoryImpl(repository.getModule());
        continuation.resumeWith(SessionRepositoryImpl.Companion.mapToSessionModel(mapper, item));
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        // The ApiError is wrapped in ApiErrorException so that the suspended caller sees it as a
        // thrown exception.
        continuation.resumeWith(ResultKt.createFailure(new ApiErrorException(error)));
    }
}
