/*
 * Holds the access token, its lifetime, token type and scope from a token response.
 */
package app.auth

data class GSGoConnectTokenResponseModel(
    val access_token: String,
    val expires_in: Int,
    val token_type: String,
    val scope: String
)
