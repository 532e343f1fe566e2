/*
 * Records a required content type and optional status message; ApiError receives only the context.
 */
package errors

data class InvalidContentType(val contentType: String, val statusMessage: String?, val errorContext: MFAErrorContext?) : ApiError(errorContext)
