/*
 * Success may wrap null data, and Error may carry a null message.
 */
package app.accounts.repository

/**
 * Outcome of one repository call: the loaded data, or the error text to log or show.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val message: String?) : Result<Nothing>()
}
