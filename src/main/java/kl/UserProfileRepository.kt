/*
 * Wraps callback-based API requests as suspend functions. Each one opens a
 * suspendCancellableCoroutine and starts a request whose callback resumes the continuation with a
 * result or an exception; callbacks that arrive once the continuation is no longer active are
 * dropped. The private resuming helper builds the RequestCallback shared by the provider-settings
 * and token fetches, while the account calls use inline ApiCallback objects. Logout stays
 * callback-based and posts its result to the main thread. No state is kept between calls.
 */
package kl

import accounts.AccountRequest
import accounts.UserProfile
import app.clerk.LoginPresenter
import app.clerk.PartnerTokenCallback
import app.config.AppConfig
import app.legend.api.LoginRequest
import app.map.binder.ProviderSettingsRequest
import app.ralrilix.GsTokenRequest
import app.user.AppUserModel
import booking.api.LoginCall
import com.albelix.module.BLModule
import com.albelix.module.GSActivityModule
import com.albelix.module.LegendModule
import com.albelix.module.Module
import kotlinx.coroutines.CancellableContinuation
import repository.UserRepository
import request.BaseRequest
import request.RequestCallback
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
        // Created once per call; posting through it moves onResult onto the main thread, whichever
        // thread the request calls back on.
        val main = Handler(Looper.getMainLooper())
        // The request is app.api.ApiRequest, while the callback receives the imported
        // app.auth2.ApiRequest; the two are different classes.
        val request = app.api.ApiRequest(object : ApiCallback {
            override fun onSuccess(request: ApiRequest, result: Any?) {
                main.post { onResult(true, null) }
            }

            override fun onError(request: ApiRequest, error: ApiError?) {
                main.post { onResult(false, error) }
            }
        }, 6)
        // An empty token sends no header at all, whereas providertype is added on every call.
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
        // Suspends until the callback resumes it. Cancelling the caller does not stop the request,
        // and the isActive checks drop a callback that arrives after cancellation.
        suspendCancellableCoroutine<Unit> { continuation ->
            AccountRequest(memberId, providerId, object : ApiCallback {
                override fun onSuccess(request: ApiRequest, result: Any?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onError(request: ApiRequest, error: ApiError?) {
                    // A null error is wrapped as well, so every failure reaches the caller as an
                    // ApiErrorException.
                    if (continuation.isActive) continuation.resumeWithException(ApiErrorException(error))
                }
            }).execute()
        }
    }

    /** The provider's settings module (ProviderSettingsRequest); an API error throws RepositoryException. */
    suspend fun getAccountProviderSettings(providerId: String): Module =
        suspendCancellableCoroutine { continuation ->
            ProviderSettingsRequest(providerId, resuming(continuation) { it as Module }).execute()
        }

    /** A GS token through the Clerk partner login; the token is also stored on the provider's user. */
    suspend fun fetchGSClerkToken(external: AppUserModel): String =
        suspendCancellableCoroutine { continuation ->
            LoginPresenter.partnerToken(external.providerId, PartnerTokenCallback { token, error ->
                if (token != null) {
                    // The token is saved onto the stored user before resuming, so code that runs
                    // after the await already finds it there. When no user is stored for the
                    // provider, nothing is saved and the token is still returned.
                    UserRepository.getUserByProviderId(external.providerId)?.let { UserRepository.save(it.withAccessToken(token)) }
                    if (continuation.isActive) continuation.resume(token)
                } else if (continuation.isActive) {
                    // A null token fails even when error is also null; the RepositoryException
                    // then carries no ApiError and no message.
                    continuation.resumeWithException(RepositoryException(error))
                }
            })
        }

    /** The GS JWT of the provider's user (GsTokenRequest). */
    suspend fun fetchGSToken(module: GSActivityModule, external: AppUserModel): String =
        suspendCancellableCoroutine { continuation ->
            val request = GsTokenRequest(resuming(continuation) { (it as GsTokenRequest).jwtToken.orEmpty() })
            // The JWT is read from the finished request object rather than from the callback
            // result, and a null jwtToken resolves to an empty string.
            request.providerId = external.providerId
            request.execute()
        }

    /**
     * The BL token of the provider's user: a login POSTed (method 1) to the module's base URL, whose
     * web mode hands the logged-in user on.
     */
    suspend fun fetchBLToken(module: BLModule, external: AppUserModel): String =
        suspendCancellableCoroutine { continuation ->
            val loginCall = LoginCall(module.baseUrl, resuming(continuation) { (it as AppUserModel).token.orEmpty() }, 0)
            // Credentials come from the external user, but the provider id comes from the module's
            // identityProviderId, whereas the Legend fetch uses the user's providerId. A null
            // token on the returned user resolves to an empty string.
            loginCall.method = 1
            loginCall.email = external.userName
            loginCall.password = external.password
            loginCall.providerId = module.identityProviderId
            loginCall.addHeader("apikey", module.apiKey)
            loginCall.execute()
        }

    /** The Legend token of the provider's user: an OAuth password login. */
    suspend fun fetchLegendToken(module: LegendModule, external: AppUserModel): String =
        suspendCancellableCoroutine { continuation ->
            val request = LoginRequest(AppConfig.getInstance().legendOauthAccessTokenUrl, resuming(continuation) { (it as AppUserModel).token.orEmpty() })
            // The token URL comes from the AppConfig singleton, and the username and password are
            // the external user's stored credentials; a null token again resolves to an empty
            // string.
            request.putString2("username", external.userName)
            request.putString2("password", external.password)
            request.providerId = external.providerId
            request.execute()
        }

    /**
     * The member's profile (AccountRequest type 0) with the provider [token] and [providerType]
     * params when given; an API error throws RepositoryException.
     */
    suspend fun getUserProfile(memberId: String, token: String?, providerType: String?): UserProfile? =
        suspendCancellableCoroutine { continuation ->
            val request = AccountRequest(memberId, 0, object : ApiCallback {
                override fun onSuccess(request: ApiRequest, result: Any?) {
                    // A null result resumes with null, which the nullable return type allows; a
                    // result of any type other than UserProfile throws at the cast.
                    if (continuation.isActive) continuation.resume(result as UserProfile?)
                }

                override fun onError(request: ApiRequest, error: ApiError?) {
                    if (continuation.isActive) continuation.resumeWithException(RepositoryException(error))
                }
            })
            // The token is added on every call, null included, while providertype is added only
            // when it is given.
            request.addParam("token", token)
            if (providerType != null) {
                request.addParam("providertype", providerType)
            }
            request.send()
        }

    /** A request callback that resumes [continuation] with [read] of the result, or with a RepositoryException. */
    private fun <T> resuming(continuation: CancellableContinuation<T>, read: (Any?) -> T) = object : RequestCallback {
        // read turns the raw result into T; for example, a returned AppUserModel becomes its
        // token, or an empty string when the token is null.
        override fun onRequestSucceeded(baseRequest: BaseRequest?, obj: Any?) {
            if (continuation.isActive) continuation.resume(read(obj))
        }

        override fun onRequestFailed(baseRequest: BaseRequest?, apiError: ApiError?) {
            // A null apiError still fails the continuation, with a RepositoryException whose
            // message is null.
            if (continuation.isActive) continuation.resumeWithException(RepositoryException(apiError))
        }
    }
}
