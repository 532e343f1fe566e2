/*
 * Holds one snapshot of the accounts screen: loading flag, rows, profile, button visibility and
 * optional error.
 */
package app.accounts

import accounts.UserProfile

data class AccountsState(
    val loading: Boolean,
    val rows: List<Row>,
    val profile: UserProfile?,
    val showLogoutButton: Boolean,
    val showUnifiedLoginButton: Boolean,
    val showDeleteButton: Boolean,
    val errorTitle: String?,
    val errorDescription: String?,
    val canRetry: Boolean
)
