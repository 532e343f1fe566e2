/*
 * Suspends until a create-lead request finishes, using LeadRequestCallback in create mode, which
 * resumes with the response or fails the coroutine and logs either outcome.
 */
package com.albelix.v2.raldelor.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import app.trial.WelvaNorCreateLeadRequest
import app.raldelor.CreateWelvaNorLeadRequest

suspend fun WelvaNorRepository.createLead(
    request: WelvaNorCreateLeadRequest,
    logDetails: Map<String, Any?>,
    email: String,
): Any? = suspendCancellableCoroutine { continuation ->
    CreateWelvaNorLeadRequest(getModule(), request, LeadRequestCallback(continuation, this, logDetails, email)).execute()
}
