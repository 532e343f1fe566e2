/*
 * Builds a payment status request from the current session's id and the fields of a payment flow
 * result, then returns whatever the repository's fetchPaymentStatus call yields.
 */
package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload

/**
 * Fetches the payment status after a payment flow result is received.
 */
class FetchPaymentStatus(
    private val model: BCSessionDetailViewModel
) {
    suspend operator fun invoke(result: PaymentFlowResultPayload): Result<*> {
        val session = model._ui.value.session
        // The arguments are positional, so their order must match the payload constructor's
        // parameters.
        val payload = PaymentStatusRequestPayload(
            session.id,
            result.url,
            result.expression,
            result.ssoTemplate,
            result.paymentMeta,
            result.type,
        )
        return model.repository.fetchPaymentStatus(payload)
    }
}
