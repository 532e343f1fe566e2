package com.albelix.v2.sessionDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions

/**
 * Side-effect: asks the view model to switch to the effective booking user's profile when
 * that user id is not blank.
 */
@Composable
internal fun rememberBookingProfileRefreshEffect(
    effectiveBookingUserId: String,
    vm: SessionDetailActions,
) {
    // Keyed on the user id, so the effect reruns only when the id changes. Blank ids are skipped
    // so an unset user does not trigger a profile switch.
    LaunchedEffect(effectiveBookingUserId) {
        if (effectiveBookingUserId.isNotBlank()) {
            vm.onBookingProfileChanged(effectiveBookingUserId)
        }
    }
}
