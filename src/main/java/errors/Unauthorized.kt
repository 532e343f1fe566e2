/*
 * Forwards its optional context to ApiError and adds no fields of its own.
 */
package errors

data class Unauthorized(val errorContext: MFAErrorContext?): ApiError(errorContext)
