/*
 * An AppEvent wrapping a DynamicPathRequest; equality follows that object's own equals.
 */
package app.events2

import app.network.DynamicPathRequest

data class ShowPaymentProceedPrompt(val response: DynamicPathRequest) : AppEvent()
