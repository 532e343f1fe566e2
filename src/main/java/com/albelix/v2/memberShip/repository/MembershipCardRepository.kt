/*
 * Declares the membership card fetch by provider, club, serial and POS code, returning a Result
 * whose card may be null.
 */
package com.albelix.v2.memberShip.repository

import membership.MembershipCardModel

/**
 * Suspending repository call; the caller's continuation receives the result when the fetch
 * resumes.
 */
interface MembershipCardRepository {
    suspend fun fetchMembershipCard(providerId: String, clubId: Int, uuIdSerial: String, posCode: String): Result<MembershipCardModel?>
}
