/*
 * An AppEvent carrying the title and message strings for a checkout acknowledgment.
 */
package app.events2

data class ShowCheckoutSuccessAcknowledgment(val title: String, val message: String) : AppEvent()
