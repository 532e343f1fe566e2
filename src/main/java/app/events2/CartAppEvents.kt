package app.events2

/** The cart changed; the screen reloads it. */
object CartRefreshAppEvent : AppEvent()

/** A payment is being processed; the screen shows its processing state until the result. */
object PaymentProcessingAppEvent : AppEvent()

/** The cart asks the screen to process a grant action. */
typealias RequestProcessGrant = RequestProcessGrantAction

/** The cart asks the screen to open the detail page of one of its sessions. */
typealias CartOpenSessionDetailIdAppEvent = NavigateToSessionDetail
