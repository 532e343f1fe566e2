/*
 * An AppEvent carrying a licence string and an optional, nullable context id.
 */
package app.events2

data class RequestLicenseCheck(val licence: String, val contextId: String?) : AppEvent()
