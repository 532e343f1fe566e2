/*
 * An account event carrying a title and description for a failed logout.
 */
package app.accounts

data class LogoutFailed(val title: String, val description: String) : AccountEvent()
