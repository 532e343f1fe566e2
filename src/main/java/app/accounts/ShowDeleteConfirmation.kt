/*
 * An account event carrying the message, acknowledgement and button text for deleting.
 */
package app.accounts

data class ShowDeleteConfirmation(
    val message: String,
    val acknowledgement: String,
    val buttonTitle: String
) : AccountEvent()
