/*
 * Session status variant whose label is shown, with transparent background and text.
 */
package app.sessions.status

data class Custom(val label: String): SessionStatus ()
