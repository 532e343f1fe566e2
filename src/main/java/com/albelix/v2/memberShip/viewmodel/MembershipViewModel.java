/*
 * Contract for a membership-card screen: a suspending fetch with a refresh flag, a module name,
 * and the card's UiState as a StateFlow.
 */
package com.albelix.v2.memberShip.viewmodel;

import kotlinx.coroutines.flow.StateFlow;

public interface MembershipViewModel {
	Object fetchMembershipCard(boolean refresh, kotlin.coroutines.Continuation continuation);

	String getModuleName();

	StateFlow<com.albelix.v2.utility.UiState<membership.MembershipCardModel>> getState();
}
