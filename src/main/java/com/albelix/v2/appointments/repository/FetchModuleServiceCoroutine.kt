/*
 * Suspends until a services request for the module completes. A null module sends null for both
 * ids, and the MultiCallback holding the continuation resumes the caller.
 */
package com.albelix.v2.appointments.repository

import com.albelix.mfClass.MultiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import appointments.ServicesRequest

suspend fun AppointmentRepository.fetchModuleService(serviceName: String?) : Any {
    return suspendCancellableCoroutine { continuation ->
        ServicesRequest(AppointmentRepository.getModule(this)?.id, AppointmentRepository.getModule(this)?.identityProviderId, serviceName, MultiCallback(20, this, continuation, false)).execute()
    }
}
