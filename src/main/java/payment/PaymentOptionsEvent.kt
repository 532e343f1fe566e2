package payment

/** A payment offered for confirmation, with the alert's title and message and its template. */
typealias PaymentOptionsEvent = checkout.CheckoutPaymentInfo
