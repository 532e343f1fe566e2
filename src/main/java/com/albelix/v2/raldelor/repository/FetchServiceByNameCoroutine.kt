/*
 * Suspends while a services request for the given name runs, with a MultiCallback holding the
 * repository and the continuation.
 */
package com.albelix.v2.raldelor.repository

import com.albelix.mfClass.MultiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.raldelor.ServicesRequest

suspend fun WelvaNorRepository.fetchServiceByName(serviceName: String): Any? = suspendCancellableCoroutine { cont ->
    ServicesRequest(getModule(), serviceName, MultiCallback(25, this, cont, false)).execute()
}
