/*
 * Runs each cart operation on the IO dispatcher through withContext, so callers can suspend while
 * the request executes off their own thread. Loading and schedule-button actions pass this
 * repository on to their top-level request functions, while payment-status lookups pass only the
 * payload. The companion exposes the module a given repository holds.
 */
package com.albelix.v2.cart.repository

import app.events2.CartActionLogContext
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartRepositoryImpl(
    val module: Module
) : CartRepository {

    /**
     * Passes the possibly null cart id through unchanged; the result type is whatever
     * cartLoadRequest returns.
     */
    override suspend fun loadCart(cartId: String?) = withContext(Dispatchers.IO) {
        cartLoadRequest(cartId,this@CartRepositoryImpl)
    }

    override suspend fun executeScheduleButtonAction(
        data: MFEventScheduleButtons,
        scheduleId: String?,
        actionType: CartActionLogContext
    ) = withContext(Dispatchers.IO) {
        // Maps parameters onto the request's names: scheduleId becomes programId and actionType
        // becomes logContext.
        scheduleButtonRequest(
            button = data,
            programId = scheduleId,
            repository = this@CartRepositoryImpl,
            logContext = actionType
        )
    }

    override suspend fun fetchPaymentStatus(input: PaymentStatusRequestPayload) = withContext(Dispatchers.IO) {
        // Unlike the other two calls, this one receives no repository reference.
        sessionResultPost(
            payload = input
        )
    }

    /** loadCart under its compiled name, as the decompiled CartLoadContinuation resumes it. */
    @JvmName("loadCart_gIAlu_s")
    suspend fun loadCartCompiled(cartId: String?) = loadCart(cartId)

    /** executeScheduleButtonAction under its compiled name, as the decompiled CartScheduleButtonContinuation resumes it. */
    @JvmName("executeScheduleButtonAction_BWLJW6A")
    suspend fun executeScheduleButtonActionCompiled(data: MFEventScheduleButtons?, scheduleId: String?, actionType: CartActionLogContext?) =
        executeScheduleButtonAction(data!!, scheduleId, actionType!!)

    /** fetchPaymentStatus under its compiled name, as the decompiled CartPaymentStatusContinuation resumes it. */
    @JvmName("fetchPaymentStatus_gIAlu_s")
    suspend fun fetchPaymentStatusCompiled(input: PaymentStatusRequestPayload?) = fetchPaymentStatus(input!!)

    companion object {
        // Gives static-style access to a given repository's module.
        fun getModule(repository: CartRepositoryImpl): Module = repository.module
    }
}
