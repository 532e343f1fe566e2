package app.sessions.status

/**
 * Successful SessionResult carrying its value of type T.
 */
data class Success<T>(val data: T) : SessionResult<T>()
