package com.albelix.v2.memberShip.viewmodel;

import kotlinx.coroutines.flow.c8_2;

/**
 * getState exposes the observable UI state; fetchMembershipCard suspends until the load finishes.
 */
public interface MembershipViewModel {
	Object fetchMembershipCard(boolean refresh, bn.d_2 continuation);

	String getModuleName();

	c8_2 getState();
}
