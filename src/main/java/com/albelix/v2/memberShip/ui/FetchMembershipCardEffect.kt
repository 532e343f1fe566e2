/*
 * Suspends while the view model fetches the membership card with the flag false.
 */
package com.albelix.v2.memberShip.ui

import com.albelix.v2.memberShip.viewmodel.MembershipViewModel

internal suspend fun FetchMembershipCardEffect(
    viewModel: MembershipViewModel
) {
    viewModel.fetchMembershipCard(false)
}
