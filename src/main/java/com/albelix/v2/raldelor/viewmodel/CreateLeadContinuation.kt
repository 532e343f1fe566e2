/*
 * Creates a lead through the repository, saves it as the logged-in profile, and reports the
 * outcome through the view model's flows. continueApiState moves from Loading to Success or
 * Failure, and the navigation flag is cleared first and set only after the new id is stored.
 */
package com.albelix.v2.raldelor.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun WelvaNorLeadViewModel.createLead() {
    (pendingNavigateAfterLeadCreate as MutableStateFlow<Boolean>).value = false
    (continueApiState as MutableStateFlow<ApiState<Any>>).value = LoadingState
    // Trimmed once so the create call and the saved profile get the same address.
    val leadEmail = _email.value.trim()
    val result = runCatching {
        val created = repository.createWelvaNorLead(
            request = buildCreateLeadRequest(),
            eventDetails = leadEventDetails(),
            email = leadEmail,
        )
        val result = created.result
        val leadId = result?.id
        // A missing result or a null or blank id becomes a failure, so no empty id is stored or
        // navigated on.
        if (result == null || leadId.isNullOrBlank()) {
            throw IllegalStateException("Lead create response missing result.id")
        }
        // Persist the remote lead as the logged-in profile once the lead has been created.
        loginRepository.validateLogin(result.toProfileDetail(leadEmail))
        leadId
    }
    val error = result.exceptionOrNull()
    if (error == null) {
        (createdLeadId as MutableStateFlow<String?>).value = result.getOrNull()
        (continueApiState as MutableStateFlow<ApiState<Any>>).value = Success(Unit)
        (pendingNavigateAfterLeadCreate as MutableStateFlow<Boolean>).value = true
    } else {
        (continueApiState as MutableStateFlow<ApiState<Any>>).value = Failure(error)
    }
}
