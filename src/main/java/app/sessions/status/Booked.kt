/*
 * Session status variant whose label is shown unchanged, styled like Available.
 */
package app.sessions.status

data class Booked(val label: String): SessionStatus ()
