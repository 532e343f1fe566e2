/*
 * Models the loading states of the sessions list as a sealed hierarchy, so a when over it must
 * cover every state.
 */
package app.sessions.status

/**
 * State of the sessions list: [SessionsIdleState] while loading, [SessionsEmptyState] when the
 * range has no calendar days, then [Success] with the data or [Failure] with the error.
 */
sealed class SessionResult<out T>

/** Nothing loaded yet; the list shows a progress indicator. */
object SessionsIdleState : SessionResult<Nothing>()

/** The requested range has no days to show. */
object SessionsEmptyState : SessionResult<Nothing>()

/**
 * The two objects extend SessionResult<Nothing>, which the out variance lets stand for any
 * SessionResult<T>.
 */
typealias SessionSuccess<T> = Success<T>
typealias SessionFailure = Failure
