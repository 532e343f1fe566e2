/*
 * Declares the two object actions of the cart chain, payment started and cart changed, and aliases
 * that give the cart actions the names the processor and view model use. An alias is the same
 * type, not a wrapper, so the two names can be used interchangeably anywhere.
 */
package com.albelix.v2.cart.actions

/** Payment has started; the UI shows its processing state until the result arrives. */
object PaymentProcessingEvent : CartAction()

/** The cart changed on the server; screens showing it reload. */
object CartRefreshEvent : CartAction()

/** The cart actions under the names the processor and view model use for them. */
typealias OpenAppLinkAction = OpenAppLink
/**
 * A when branch on OpenAppLinkAction matches OpenAppLink instances, because both names denote one
 * class.
 */
typealias OpenPaymentFlowAction = OpenPaymentFlow
typealias RequestForceLogoutAction = RequestForceLogout
typealias RequestLicenseCheckAction = RequestLicenseCheck
typealias ShowCartActionErrorAction = ShowCartActionError
typealias ShowInfoMessageAction = ShowInfoMessage
typealias ShowScheduleButtonAlertAction = ShowScheduleButtonAlert
typealias ShowSuccessToastAction = ShowSuccessToast
