/*
 * As a data class, two instances are equal when their contexts are equal.
 */
package errors

data class NotFound(val errorContext: MFAErrorContext?) : ApiError(errorContext)
