/*
 * Failed SessionResult holding its Throwable; being Nothing-typed, it fits any result type.
 */
package app.sessions.status

data class Failure(val error: Throwable) : SessionResult<Nothing>()
