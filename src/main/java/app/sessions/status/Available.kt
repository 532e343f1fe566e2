/*
 * Session status variant whose label is shown unchanged, styled with success colours.
 */
package app.sessions.status

data class Available(val label: String): SessionStatus ()
