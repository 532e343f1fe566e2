/*
 * Posts a payment status result as a TransactionRequest and suspends until the ResumeCallback
 * resumes the continuation. The body nests a result object (expression, type) inside a data object
 * that also holds url, ssoTemplate, paymentMeta and eventId.
 */
package com.albelix.v2.cart.repository

import com.albelix.personalComm.repository.ResumeCallback
import com.albelix.v2.sessions.actions.PaymentStatusOutcome
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.TransactionRequest
import org.json.JSONObject

internal suspend fun sessionResultPost(
    payload: PaymentStatusRequestPayload
): Result<PaymentStatusOutcome> = runCatching {
    // The continuation yields Any?, cast to PaymentStatusOutcome after it resumes; a value of
    // another type throws, and runCatching returns that as a failure.
    suspendCancellableCoroutine<Any?> { cont ->
        val request = TransactionRequest(ResumeCallback(cont, 1))
        val resultJson = JSONObject()
        // Null or blank optional fields are left out of the JSON rather than sent as empty
        // strings.
        payload.expression?.takeIf { it.isNotBlank() }?.let { resultJson.put("expression", it) }
        payload.type?.takeIf { it.isNotBlank() }?.let { resultJson.put("type", it) }

        val dataJson = JSONObject()
        payload.url?.takeIf { it.isNotBlank() }?.let { dataJson.put("url", it) }
        payload.ssoTemplate?.takeIf { it.isNotBlank() }?.let { dataJson.put("ssoTemplate", it) }
        payload.paymentMeta?.takeIf { it.isNotBlank() }?.let { dataJson.put("paymentMeta", it) }
        dataJson.put("eventId", payload.eventId)
        dataJson.put("result", resultJson)

        request.params = dataJson
        request.execute()
        cont.invokeOnCancellation { }
    } as PaymentStatusOutcome
}
