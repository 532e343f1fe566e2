/*
 * An AppEvent carrying the title and message strings for a force-logout request.
 */
package app.events2

data class RequestForceLogout(val title: String, val message: String) : AppEvent()
