/*
 * Bridges callback-style login API requests to suspending callers by completing a
 * CancellableContinuation from onSuccess or onError. The kind given at construction picks the
 * branch: the e-mail send needs only success and resumes with Unit, while OTP validation must
 * produce a JSON array of profiles. Each completion is guarded by isActive, so a callback that
 * arrives after cancellation does not resume the continuation. Failures are logged with the
 * repository's module and the e-mail before the continuation is passed to v6_2.y.
 */
package com.albelix.v2.login.repository

import androidx.compose.material3.v6_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import analytics.EmailLoginAnalytics as EmailLoginLogger
import org.json.JSONArray
import org.json.JSONObject
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import request.ApiError

// Completes the continuation of an e-mail login request; kind 0 is the e-mail send, otherwise OTP validation.
class LoginResponseCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val repository: LoginRepository,
    private val email: String,
    private val kind: Int,
) : ApiCallback {

    override fun onSuccess(request: ApiRequest, data: Any?) {
        when (kind) {
            0 -> {
                // The response data of the e-mail send is ignored; reaching onSuccess is the whole
                // result.
                if (continuation.isActive) continuation.resume(Unit)
            }
            else -> {
                when (data) {
                    is JSONArray -> {
                        if (continuation.isActive) continuation.resume(data)
                    }
                    is JSONObject -> {
                        // An object is accepted when it wraps the array under "profiles", which is
                        // checked first, or else under "data". For example, {"data":[...]} resumes
                        // with that array, and an object with no array under either key goes to
                        // the else branch.
                        val profiles = data.optJSONArray("profiles") ?: data.optJSONArray("data")
                        if (profiles != null) {
                            if (continuation.isActive) continuation.resume(profiles)
                        } else {
                            if (continuation.isActive) {
                                v6_2.z("Response is not an array", continuation)
                            }
                        }
                    }
                    else -> {
                        if (continuation.isActive) {
                            v6_2.z("Empty/invalid response", continuation)
                        }
                    }
                }
            }
        }
    }

    override fun onError(request: ApiRequest, error: ApiError) {
        when (kind) {
            0 -> {
                EmailLoginLogger.logEmailLoginFailure(
                    request,
                    LoginRepository.getModule(repository),
                    error,
                    email
                )
                // The message uses the error's description first, then its error string, and falls
                // back to the fixed text only when both are null.
                if (continuation.isActive) {
                    v6_2.y(
                        RuntimeException(error.getDescription() ?: error.getError() ?: "Unknown error"),
                        continuation,
                    )
                }
            }
            else -> {
                EmailLoginLogger.logEmailLoginFailure(
                    request,
                    LoginRepository.getModule(repository),
                    error,
                    email
                )
                if (continuation.isActive) {
                    v6_2.y(
                        RuntimeException(error.getDescription() ?: error.getError() ?: "Unknown error"),
                        continuation,
                    )
                }
            }
        }
    }
}
