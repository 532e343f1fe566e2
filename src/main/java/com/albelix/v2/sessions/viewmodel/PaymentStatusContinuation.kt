/*
 * Combines a payment flow result with the view model's selected event id into a status request,
 * fetches it from the repository and returns that Result unchanged.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload

// Target: fetchPaymentStatus(PaymentStatusRequestPayload(eventId, url, expression, ssoTemplate, paymentMeta, type))
class PaymentStatusContinuation(private val viewModel: SessionsViewModel) {

    suspend operator fun invoke(payload: PaymentFlowResultPayload): Result<*> {
        // Arguments are positional: the event id comes first, then five fields copied from the
        // payload in their given order.
        val request = PaymentStatusRequestPayload(
            viewModel.getSelectedEventIdOrEmpty(),
            payload.url,
            payload.expression,
            payload.ssoTemplate,
            payload.paymentMeta,
            payload.type
        )
        return viewModel.repository.fetchPaymentStatus(request)
    }
}
