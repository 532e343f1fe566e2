/*
 * Carries just an optional context, which it forwards to the ApiError constructor.
 */
package errors

data class InvalidUrl (val errorContext: MFAErrorContext?) : ApiError(errorContext)
