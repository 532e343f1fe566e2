/*
 * Holds optional title and message text for a success outcome and for a failure outcome.
 */
package app.events2

data class CartPaymentMatchMetadata(
    val successTitle: String?,
    val successMessage: String?,
    val failureTitle: String?,
    val failureMessage: String?
)
