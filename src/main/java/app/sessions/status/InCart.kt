/*
 * Session status variant whose label is shown unchanged, styled with warning colours.
 */
package app.sessions.status

data class InCart(val label: String): SessionStatus ()
