/*
 * Session status variant whose label is shown unchanged, styled with alert colours.
 */
package app.sessions.status

data class Full(val label: String): SessionStatus()
