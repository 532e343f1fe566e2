/*
 * Suspends the coroutine on a ServiceRequest to the createDeepLink endpoint, which sends the
 * external id and an optional module id. The callback's value is then cast to String inside
 * runCatching, so a non-String value ends as a failed Result.
 */
package com.albelix.v2.sessionDetail.repository

import app.clubs.ServiceRequest
import com.albelix.v2.fitness.see_all.repository.RepositoryCallback
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SessionDetailRepositoryImpl.createDeepLink(externalId: String): Result<String> =
    runCatching {
        suspendCancellableCoroutine<Any?> { continuation ->
            val request = ServiceRequest(
                "/event/createDeepLink",
                RepositoryCallback(continuation, 1)
            )
            request.putString("externalId", externalId)
            // moduleId is added only when both module and its id are non-null, and the id is
            // passed through toLong before it is turned into a string.
            module?.id?.let { request.putString("moduleId", it.toLong().toString()) }
            request.execute()
            continuation.invokeOnCancellation { }
        } as String
    }
