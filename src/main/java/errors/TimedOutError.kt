/*
 * Holds nothing but an optional context, handed unchanged to the ApiError base.
 */
package errors

data class TimedOutError(val errorContext: MFAErrorContext?) : ApiError(errorContext)
