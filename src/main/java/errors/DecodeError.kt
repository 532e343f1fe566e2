package errors

/**
 * Holds the undecodable payload as rawData, which may be null.
 */
data class DecodeError (val rawData: String?, override val context: MFAErrorContext?) : ApiError(context)
