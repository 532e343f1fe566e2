package errors

/**
 * Carries only the optional context and adds no timeout details.
 */
data class TimedOutError(override val context: MFAErrorContext?) : ApiError(context)
