/*
 * Implemented by the profile view model. The screen renders from ui, reacts to each value on
 * events, and calls the actions below when the user asks for them.
 */
package com.albelix.v2.userProfile.vm

import app.accounts.AccountsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes an event stream and a UI state stream for the profile screen, plus the actions it triggers.
 */
interface UserProfileViewModelContract {
    val ui: StateFlow<AccountsState>

    val events: SharedFlow<Any>

    fun performLogout()

    fun requestAccountDeletion()

    fun refresh()

    fun retry()

    /**
     * Checks the account-deletion setup and, when it holds a confirmation message, emits a
     * DeleteConfirmation event for the screen to show.
     */
    fun checkEmail()
}
