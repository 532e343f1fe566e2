/*
 * Sends one NavigateToLogin event into the view model's event flow.
 */
package com.albelix.v2.userProfile.vm

import app.accounts.NavigateToLogin

internal suspend fun AccountDeleteViewModel.flowEmit() {
    _events.emit(NavigateToLogin)
}
