/*
 * Declares the suspend operations for a session's detail: loading it, making a share link, running
 * a schedule button action and requesting payment status.
 */
package com.albelix.v2.sessionDetail.repository;

import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload;

import kotlin.coroutines.Continuation;

public interface SessionDetailRepository {

    /**
     * By the Kotlin suspend convention, a call returns either COROUTINE_SUSPENDED, with the
     * kotlin.Result delivered later to the continuation, or the result at once.
     */
    Object fetchSessionDetail(String sessionId, Continuation<? super kotlin.Result<? extends com.albelix.v2.sessions.model.SessionListItemPresentable>> continuation);

    Object createShareDeepLink(String sessionId, Continuation<? super kotlin.Result<String>> continuation);

    Object executeScheduleButtonAction(MFEventScheduleButtons buttons, String appId, Continuation<? super kotlin.Result<kotlin.Unit>> continuation);

    Object fetchPaymentStatus(PaymentStatusRequestPayload payload, Continuation<? super kotlin.Result<kotlin.Unit>> continuation);
}
