/*
 * Bundles request, client-side and server-side error details; only url has a default, so all
 * others must be passed.
 */
package errors

data class MFAErrorContext(
    // Context URL
    val url: String? = null,

    val clientErrorCode: Int?,
    val clientErrorMessage: String?,

    val httpStatusCode: Int?,
    val serverSideErrorCode: String?,
    val title: String?,
    val message: String?,
    val responseBody: String?
)
