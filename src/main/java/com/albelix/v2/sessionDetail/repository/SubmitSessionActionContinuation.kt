/*
 * Builds a JSON body from a payment-status payload, posts it through a TransactionRequest and
 * suspends until the r_2 callback resumes with a PaymentStatusOutcome. Any thrown exception
 * becomes a failed Result.
 */
package com.albelix.v2.sessionDetail.repository

import android.support.v4.media.session.r_2
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.TransactionRequest
import org.json.JSONObject

suspend fun SessionDetailRepositoryImpl.submitSessionAction(
    payload: PaymentStatusRequestPayload
): Result<PaymentStatusOutcome> =
    runCatching {
        suspendCancellableCoroutine<PaymentStatusOutcome> { continuation ->
            val request = TransactionRequest(r_2(continuation, this, payload, 23))
            // This nested result object gets expression and type only when they are non-blank.
            val result = JSONObject()
            payload.expression?.takeIf { it.isNotBlank() }?.let { result.put("expression", it) }
            payload.type?.takeIf { it.isNotBlank() }?.let { result.put("type", it) }
            // Null or blank optional strings are left out, but eventId and result are always put,
            // so result may be an empty object.
            val body = JSONObject().apply {
                payload.url?.takeIf { it.isNotBlank() }?.let { put("url", it) }
                payload.ssoTemplate?.takeIf { it.isNotBlank() }?.let { put("ssoTemplate", it) }
                payload.paymentMeta?.takeIf { it.isNotBlank() }?.let { put("paymentMeta", it) }
                put("eventId", payload.eventId)
                put(
                    "result",
                    result
                )
            }
            request.params = body
            request.execute()
            continuation.invokeOnCancellation { }
        }
    }
