package app.accounts

/** One-off event of the accounts screen, such as a dialog to show or a screen to open. */
abstract class AccountEvent

/** Asks to confirm logging out of the current profile. */
object ProfileLogoutEvent : AccountEvent()

/** Asks to confirm logging out when no profile-specific logout applies. */
object DefaultLogoutEvent : AccountEvent()

/** Opens the login screen after the accounts were cleared. */
object NavigateToLogin : AccountEvent()

/** The delete-account confirmation prompt, under the name the view model uses. */
typealias DeleteConfirmation = ShowDeleteConfirmation

/** The user confirmed deleting the account; the view model sends the deletion request. */
object ConfirmAccountDeletion : AccountEvent()

/** Opens the unified (master identity) login. */
object UnifiedLoginEvent : AccountEvent()
