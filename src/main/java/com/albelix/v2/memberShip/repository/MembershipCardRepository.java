package com.albelix.v2.memberShip.repository;

/**
 * Suspending repository call; the trailing continuation receives the result when the fetch
 * resumes.
 */
public interface MembershipCardRepository {
	Object fetchMembershipCard_yxL6bBk(String str, int i, String str2, String str3, kotlin.coroutines.Continuation continuation);
}
