package com.albelix.v2.cart.repository

import app.events2.CartActionLogContext
import app.network.DynamicPathRequest
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload

interface CartRepository2 {

    /**
     * Results come back wrapped by the repository continuations, as a Result or the suspended
     * marker.
     */
    suspend fun executeScheduleButtonAction(scheduleButton: MFEventScheduleButtons, id: String?, logContext: CartActionLogContext): Result<DynamicPathRequest>

    suspend fun fetchPaymentStatus(paymentStatusRequestPayload: PaymentStatusRequestPayload): Result<PaymentStatusOutcome>

    suspend fun loadCart(cartId: String?): Result<CartLoadResult>
}
