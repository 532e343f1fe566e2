/*
 * Refreshes the card every frequency seconds while resumed; repeatOnLifecycle cancels the loop on
 * pause and restarts it on resume, so with 30 each resume waits 30 000 ms first.
 */
package com.albelix.v2.memberShip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

suspend fun MFAMembershipActivity.lifecycleFetchCoroutine(frequency:Long) =
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    delay(frequency * 1000)
    while (true) {
        membershipViewModel.fetchMembershipCard(true)
        delay(frequency * 1000)
    }
}
