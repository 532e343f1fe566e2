/*
 * An AppEvent that carries a single DynamicPathRequest response to whatever handles it.
 */
package app.events2

import app.network.DynamicPathRequest

data class LaunchSsoPaymentWebView(
    val response: DynamicPathRequest
) : AppEvent()
