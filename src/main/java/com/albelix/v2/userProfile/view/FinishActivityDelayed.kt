/*
 * Waits one second, then finishes the fragment's host activity if still attached.
 */
package com.albelix.v2.userProfile.view

import kotlinx.coroutines.delay

internal suspend fun UserProfileFragment.finishActivityDelayed() {
    delay(1000)
    activity?.finish()
}
