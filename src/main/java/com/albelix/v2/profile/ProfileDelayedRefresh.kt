/*
 * Suspends two seconds without blocking, then rebinds the activity's user details.
 */
package com.albelix.v2.profile

import kotlinx.coroutines.delay

class ProfileDelayedRefresh(private val activity: ProfileActivity) {
    suspend fun refresh() {
        delay(2000)
        activity.bindUserDetails()
    }
}
