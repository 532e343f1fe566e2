/*
 * An AppEvent carrying the message string for a basket success toast.
 */
package app.events2

data class ShowBasketSuccessToast(val message: String) : AppEvent()
