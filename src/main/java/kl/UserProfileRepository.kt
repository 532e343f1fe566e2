package kl

import accounts.AccountRequest
import android.os.Handler
import android.os.Looper
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.clubs.ServiceRequest
import app.settings.AccountDeletionSettings
import com.albelix.personalComm.repository.ResumeCallback
import errors.ApiErrorException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import request.ApiError

/**
 * Loads the user profile screen's account data from the API as suspend calls.
 */
class UserProfileRepository {
    /** The account's deletion settings; a failed request resumes with its ApiErrorException. */
    suspend fun getAccountDeleteSetup(accountId: String): AccountDeletionSettings =
        suspendCancellableCoroutine<Any?> { continuation ->
            ServiceRequest(ResumeCallback(continuation, 6), accountId).execute()
        } as AccountDeletionSettings

    /**
     * Ends the session on the server (the user/logout request, type 6 of app.api.ApiRequest) with
     * the provider's [token] in the "token" header and the provider type as "providertype";
     * [onResult] gets (true, null) or (false, error) on the main thread. [publicKey] is not sent.
     */
    fun logout(token: String, publicKey: String?, provider: String, onResult: (Boolean?, ApiError?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val request = app.api.ApiRequest(object : ApiCallback {
            override fun onSuccess(request: ApiRequest, result: Any?) {
                main.post { onResult(true, null) }
            }

            override fun onError(request: ApiRequest, error: ApiError?) {
                main.post { onResult(false, error) }
            }
        }, 6)
        if (token.isNotEmpty()) {
            request.addHeader("token", token)
        }
        request.addParam("providertype", provider)
        request.execute()
    }

    /** Drops the signed-in user and its pending callbacks locally (AccountRequest.logout). */
    fun removeSelectedUser() {
        AccountRequest.logout()
    }

    /** Confirms the deletion of the member's account (AccountRequest type 4); an API error throws ApiErrorException. */
    suspend fun deleteAccount(memberId: String, providerId: String?) {
        suspendCancellableCoroutine<Unit> { continuation ->
            AccountRequest(memberId, providerId, object : ApiCallback {
                override fun onSuccess(request: ApiRequest, result: Any?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onError(request: ApiRequest, error: ApiError?) {
                    if (continuation.isActive) continuation.resumeWithException(ApiErrorException(error))
                }
            }).execute()
        }
    }
}
