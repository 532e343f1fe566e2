/*
 * Wraps an optional error context and passes it to the ApiError constructor.
 */
package errors

data class ConnectionError (val errorContext: MFAErrorContext?) : ApiError(errorContext)
