package errors

/**
 * Carries only the optional context and adds no fields of its own.
 */
data class Unknown (override val context: MFAErrorContext?) : ApiError(context)
