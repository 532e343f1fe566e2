/*
 * An AppEvent carrying the title and message strings for a checkout error.
 */
package app.events2

data class ShowCheckoutErrorReloadBasket(val title: String, val message: String) : AppEvent()
