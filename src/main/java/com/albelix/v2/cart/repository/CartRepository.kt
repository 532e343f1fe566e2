package com.albelix.v2.cart.repository

import app.events2.CartActionLogContext
import app.network.DynamicPathRequest
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload

interface CartRepository {

    /**
     * Results come back wrapped by the repository continuations, as a Result or the suspended
     * marker.
     */
    suspend fun executeScheduleButtonAction(scheduleButton: MFEventScheduleButtons, id: String?, logContext: CartActionLogContext): Result<DynamicPathRequest>

    suspend fun fetchPaymentStatus(paymentStatusRequestPayload: PaymentStatusRequestPayload): Result<PaymentStatusOutcome>

    suspend fun loadCart(cartId: String?): Result<CartLoadResult>

    /**
     * Loads the cart of [sessionProgramId] (all of the user's cart when null) and returns it, or
     * throws the load's error. The repository already knows its module; onProgress is not called
     * by this one-step load.
     */
    suspend fun loadCart(
        module: com.albelix.module.Module,
        sessionProgramId: String?,
        onProgress: () -> Unit
    ): CartLoadResult = loadCart(sessionProgramId).getOrThrow()
}
