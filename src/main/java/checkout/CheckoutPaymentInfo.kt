package checkout

import com.albelix.mfClass.model.MFPaymentTemplate

/**
 * A payment waiting for the user's confirmation: the alert's title and message and the payment
 * template to open when the user proceeds.
 */
data class CheckoutPaymentInfo(
    val title: String?,
    val message: String?,
    val paymentTemplate: MFPaymentTemplate?,
)
