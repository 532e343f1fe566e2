/*
 * Callers match on the two subclasses. HttpFailure extends HttpResult<Nothing>, so it fits any
 * HttpResult<T>.
 */
package response

import errors.ApiError

/** Outcome of one HttpClient call: the decoded value (null for an empty body) or the error. */
sealed class HttpResult<out T>

data class HttpSuccess<out T>(val value: T?) : HttpResult<T>()

data class HttpFailure(val error: ApiError?) : HttpResult<Nothing>()
