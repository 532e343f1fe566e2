package com.albelix.v2.sessionDetail.repository;

import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload;

import kotlin.coroutines.Continuation;

public interface SessionDetailRepository {

    /**
     * Each method returns either the coroutine-suspended marker or the finished value, because the
     * trailing Continuation makes these suspend functions as seen from Java.
     */
    Object fetchSessionDetail_gIAlu_s(String sessionId, Continuation continuation);

    Object createShareDeepLink_gIAlu_s(String sessionId, Continuation continuation);

    Object executeScheduleButtonAction_0E7RQCE(MFEventScheduleButtons buttons, String appId, Continuation continuation);

    Object fetchPaymentStatus_gIAlu_s(PaymentStatusRequestPayload payload, Continuation continuation);
}
