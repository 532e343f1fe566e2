package errors

/**
 * Carries only the optional context and adds no fields of its own.
 */
data class Unauthorized(override val context: MFAErrorContext?): ApiError(context)
