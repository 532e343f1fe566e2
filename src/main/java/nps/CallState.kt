/*
 * Error is typed with Nothing so it fits any CallState<T>. Both variants keep the ApiRequest that
 * produced them.
 */
package nps

import app.auth2.ApiRequest
import request.ApiError

/** Outcome of one NPS request, handed to the request's handler with the request that produced it. */
sealed class CallState<out T> {
    data class Success<out T>(val data: T, val apiRequest: ApiRequest) : CallState<T>()
    data class Error(val error: ApiError, val apiRequest: ApiRequest) : CallState<Nothing>()
}
