/*
 * An AppEvent carrying a URL and whether it came from license checking.
 */
package app.events2

data class OpenAppOrDeepLink(val url: String, val fromLicenseCheck: Boolean) : AppEvent()
