/*
 * Declares the session data operations as Kotlin suspend functions: each takes a trailing
 * Continuation and returns Object, either the COROUTINE_SUSPENDED marker or the finished value,
 * typed as a kotlin.Result.
 */
package com.albelix.v2.sessions.repository;

import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface SessionRepository {
    Object executeScheduleButtonAction(MFEventScheduleButtons button, String sessionId, String memberId, Continuation<? super kotlin.Result<?>> continuation);

    /**
     * Request parameters go in a map whose values may be any type, alongside an endpoint string;
     * success yields a list of SessionListItemPresentable.
     */
    Object fetchClassSessions(Map<String, ? extends Object> params, String endpoint, Continuation<? super kotlin.Result<? extends java.util.List<? extends com.albelix.v2.sessions.model.SessionListItemPresentable>>> continuation);

    Object fetchLinkedMembers(Map<String, ? extends Object> params, Continuation<? super kotlin.Result<? extends java.util.List<com.albelix.v2.sessions.model.MFLinkedMemberItem>>> continuation);

    Object fetchPaymentStatus(PaymentStatusRequestPayload payload, Continuation<? super kotlin.Result<?>> continuation);
}
