package com.albelix.v2.cart.actions

/**
 * When resumeScheduleButtonAction is true, dismissing it should continue the chain.
 */
data class ShowInfoMessage(
    val title: String,
    val message: String,
    val resumeScheduleButtonAction: Boolean
) : CartAction() {
    /**
     * Form the button and payment steps use: a message that keeps the chain processing until it is
     * dismissed (restoreProcessingOnDismiss), or a payment success message (showShareButton); both
     * resume the chain once dismissed.
     */
    constructor(
        title: String,
        message: String,
        restoreProcessingOnDismiss: Boolean = false,
        showShareButton: Boolean = false
    ) : this(title, message, restoreProcessingOnDismiss || showShareButton)
}
