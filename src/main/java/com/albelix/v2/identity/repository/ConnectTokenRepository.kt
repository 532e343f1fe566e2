package com.albelix.v2.identity.repository

import app.auth.TokenRequest
import app.auth.GSGoConnectTokenResponseModel as TokenResponse
import com.albelix.module.Module
import com.mfa.httpclient.ApiClient
import response.HttpFailure as ApiFailure
import response.HttpSuccess as ApiSuccess

/**
 * Fetches the Connect access token. An empty string is returned when the response carries none.
 */
class ConnectTokenRepository(
    private val client: ApiClient,
    private val module: Module?
) {
    /**
     * Failures are rethrown rather than mapped to an empty token, so callers see an empty string
     * only when the request succeeded without an access_token.
     */
    suspend fun getConnectToken(): String {
        val request = TokenRequest()
        return when (val response = client.fire(request, TokenResponse::class.java)) {
            is ApiSuccess -> response.value?.access_token.orEmpty()
            is ApiFailure -> throw response.error as Throwable
        }
    }
}
