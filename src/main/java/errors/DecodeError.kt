/*
 * Pairs optional raw data with an optional context; only the context reaches ApiError.
 */
package errors

data class DecodeError (val rawData: String?, val errorContext: MFAErrorContext?) : ApiError(errorContext)
