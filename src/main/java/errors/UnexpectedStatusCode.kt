/*
 * Requires a numeric status code and message; only the optional context goes to ApiError.
 */
package errors

data class UnexpectedStatusCode (val statusCode: Int,val statusMessage: String, val errorContext: MFAErrorContext?) : ApiError(errorContext)
