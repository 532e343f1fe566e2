package com.albelix.v2.cart.repository;

import bn.Continuation;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload;

public interface CartRepository2 {

    /**
     * Results come back wrapped by the repository continuations, as a Result or the suspended
     * marker.
     */
    Object executeScheduleButtonAction_BWLJW6A(MFEventScheduleButtons scheduleButton, String id, sj.a_2 logContext, Continuation continuation);

    Object fetchPaymentStatus_gIAlu_s(PaymentStatusRequestPayload paymentStatusRequestPayload, Continuation continuation);

    Object loadCart_gIAlu_s(String cartId, Continuation continuation);
}
