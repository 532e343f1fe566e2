package payment

import app.network.DynamicPathRequest

/** A cart payment request whose proceed prompt the screen shows before the payment web view. */
typealias PaymentFlowResponse = DynamicPathRequest

/** A session payment request whose proceed prompt the session list shows. */
typealias SessionPaymentResponse = DynamicPathRequest
