/*
 * Fetches the cart count from the server's order-count request by turning that request's callback
 * into a suspending call. fetchCartCount moves to the IO dispatcher and builds the request with a
 * callback that resumes the waiting coroutine. It then sets the user id and the optional program
 * id and sends the request. The caller gets a Result holding the count or the request's error.
 * fetchCartCountCompiled only forwards to fetchCartCount under a fixed JVM name.
 */
package com.albelix.v2.cart.repository

import com.albelix.module.Module
import app.config.AppConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network.OrderCountRequest
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import request.ApiError

/**
 * [CartCountSource] that loads the cart count with an [OrderCountRequest] on the IO dispatcher.
 */
class CartCountRepository(private val module: Module) : CartCountSource {

    /**
     * Resolves to a failure Result for request errors or an empty response, and throws
     * CancellationException when the callback reports neither a response nor an error.
     */
    /** fetchCartCount under its compiled name, as the decompiled CartCountContinuation resumes it. */
    @JvmName("fetchCartCount_gIAlu_s")
    suspend fun fetchCartCountCompiled(programId: String?): Result<Int> = fetchCartCount(programId)

    /**
     * Each call builds and sends a new request; no count is kept between calls.
     */
    override suspend fun fetchCartCount(programId: String?): Result<Int> =
        withContext(Dispatchers.IO) {
            // The coroutine waits here until the callback resumes it. If the caller is cancelled
            // first, the coroutine ends with cancellation and the isActive check makes a later
            // callback do nothing.
            suspendCancellableCoroutine<Result<Int>> { continuation ->
                val onResult = onResult@{ response: OrderCountRequest?, error: ApiError? ->
                    if (!continuation.isActive) return@onResult
                    when {
                        // A callback with neither response nor error is treated as cancellation,
                        // not as a failure Result.
                        response == null && error == null ->
                            continuation.resumeWithException(CancellationException("Cart count request cancelled"))
                        // A request error wins over any response. It comes back as a failure
                        // Result rather than a thrown exception, so callers must inspect the
                        // Result.
                        error != null -> continuation.resume(Result.failure(error))
                        response == null -> continuation.resume(Result.failure(IllegalStateException("Empty cart count response")))
                        else -> {
                            // A response without a "count" field yields zero rather than a
                            // failure.
                            val count = response.orderCount ?: 0
                            // Example: orderCount 3 resumes the caller with Result.success(3).
                            continuation.resume(Result.success(count))
                        }
                    }
                }
                // The callback is attached when the request is built, before execute, so every
                // reply has a listener.
                val request = OrderCountRequest(object : ApiCallback {
                    // The success result is read as an OrderCountRequest. A null result arrives
                    // with a null error, so it takes the cancellation branch above.
                    override fun onSuccess(request: ApiRequest, result: Any?) = onResult(result as OrderCountRequest?, null)
                    override fun onError(request: ApiRequest, error: ApiError) = onResult(null, error)
                })
                // With no signed-in user the request is sent with a null userId.
                request.userId = AppConfig.getInstance().mfUser?.memberId
                // Blank or null program ids are left off the request.
                if (!programId.isNullOrBlank()) {
                    // Example: programId "42" adds programid=42, while "" or "   " adds no
                    // parameter.
                    request.addParam("programid", programId)
                }
                continuation.invokeOnCancellation { }
                // Sent last, so the user id and parameters set above go out with the request.
                request.execute()
            }
        }
}
