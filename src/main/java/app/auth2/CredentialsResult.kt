package app.auth2

/**
 * The stored developer-identity credentials: the OpenID token and the identity id it was issued
 * for.
 */
data class CredentialsResult(
    val token: String?,
    val identityId: String?
)
