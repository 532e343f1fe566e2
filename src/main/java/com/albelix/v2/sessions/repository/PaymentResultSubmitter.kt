package com.albelix.v2.sessions.repository

import app.network.TransactionRequest
import com.albelix.personalComm.repository.ResumeCallback
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Submits the payment result through the legacy [TransactionRequest] async API
 * and wraps the outcome in a typed [Result].
 *
 * Blank optional fields of [payload] are left out of the request.
 */
suspend fun paymentResultSubmitter(
    payload: PaymentStatusRequestPayload
): Result<PaymentStatusOutcome> = runCatching {
    suspendCancellableCoroutine<Any?> { cont ->
        val request = TransactionRequest(ResumeCallback(cont, 1))

        // Inner `result` object — `expression` and `type` are set only when
        // non-blank.
        val result = JSONObject()
        // An empty inner result object is still sent when both expression and type are blank.
        payload.expression?.takeIf { it.isNotBlank() }?.let { result.put("expression", it) }
        payload.type?.takeIf { it.isNotBlank() }?.let { result.put("type", it) }

        // Top-level `params` object — `url` / `ssoTemplate` / `paymentMeta` are
        // set only when non-blank; `eventId` and `result` are always present.
        val params = JSONObject()
        payload.url?.takeIf { it.isNotBlank() }?.let { params.put("url", it) }
        payload.ssoTemplate?.takeIf { it.isNotBlank() }?.let { params.put("ssoTemplate", it) }
        payload.paymentMeta?.takeIf { it.isNotBlank() }?.let { params.put("paymentMeta", it) }
        // eventId is written unconditionally, so the server always receives it even when every
        // optional field is dropped.
        params.put("eventId", payload.eventId)
        params.put("result", result)

        // Params must be assigned before execute, since the request reads them when it is sent.
        request.params = params
        request.execute()

        cont.invokeOnCancellation {
            // Nothing to release on cancellation.
        }
    } as PaymentStatusOutcome
}
