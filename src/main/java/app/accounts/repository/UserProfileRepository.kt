/*
 * Wraps a callback-based profile request in a cold Flow. Each collection sends its own
 * AccountRequest, and the channel closes after the single result arrives.
 */
package app.accounts.repository

import accounts.AccountRequest
import accounts.UserProfile
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import request.ApiError

/**
 * Profile sync for the accounts screen, on top of the screen's own repository.
 */
class UserProfileRepository(val repository: kl.UserProfileRepository) {

    /**
     * Loads the signed-in member's profile (AccountRequest type 0, token in the "token" header)
     * and emits one Result: the profile, which may be null, or the error's description. Without a
     * signed-in member nothing is emitted.
     */
    fun syncUserProfile(token: String): Flow<Result<UserProfile?>> = callbackFlow {
        // The member id comes from AppConfig, not from the token that is passed in.
        val memberId = AppConfig.getInstance().mfUser?.memberId
        if (memberId == null) {
            // Closing without sending ends the flow empty, so a collector sees completion but no
            // Result.
            close()
        } else {
            val request = AccountRequest(memberId, 0, object : ApiCallback {
                override fun onSuccess(request: ApiRequest, result: Any?) {
                    // trySend does not suspend, so it can be called from the request callback.
                    // Each outcome closes the channel right after sending.
                    trySend(Result.Success(result as UserProfile?))
                    close()
                }

                override fun onError(request: ApiRequest, error: ApiError?) {
                    trySend(Result.Error(error?.description))
                    close()
                }
            })
            request.addHeader("token", token)
            request.execute()
        }
        // awaitClose suspends the producer until close is called, which keeps the flow open for
        // the whole request.
        awaitClose { }
    }
}
