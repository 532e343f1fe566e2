/*
 * Runs the activity's one-off first card fetch, passing false where the periodic refresh passes
 * true.
 */
package com.albelix.v2.memberShip.ui

suspend fun MFAMembershipActivity.initialFetchCoroutine() = membershipViewModel.fetchMembershipCard(false)
