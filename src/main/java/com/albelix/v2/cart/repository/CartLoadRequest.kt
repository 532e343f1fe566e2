/*
 * Turns the callback-based user orders request into a suspending call that returns a
 * CartLoadResult, or a failed Result when the continuation resumes with an exception.
 */
package com.albelix.v2.cart.repository

import com.albelix.mfClass.MultiCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network.UserOrdersRequest

internal suspend fun cartLoadRequest(
    programId: String?,
    repository: CartRepositoryImpl
): Result<CartLoadResult> = runCatching {
    suspendCancellableCoroutine<CartLoadResult> { continuation ->
        val request = UserOrdersRequest(
            MultiCallback(22, continuation, repository, false)
        )
        // A null or blank program id adds no programid parameter.
        if (!programId.isNullOrBlank()) {
            request.addParam("programid", programId)
        }
        request.execute()
        continuation.invokeOnCancellation { }
    }
}
