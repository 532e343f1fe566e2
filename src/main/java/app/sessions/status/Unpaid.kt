package app.sessions.status

/**
 * Unpaid status; its label is shown with the warning colours.
 */
data class Unpaid(val label: String): SessionStatus ()
