/*
 * Fetches a member's card by turning the callback-based MembershipCardRequest into a suspend call
 * and wrapping the outcome in a Result. On the IO dispatcher it builds the request, adds
 * credentials from the stored user for the provider, and sends it. ResumeCallback then resumes the
 * suspended coroutine with the value the request reports, and that value is cast to a card.
 */
package com.albelix.v2.memberShip.repository

import android.content.Context
import com.albelix.personalComm.repository.ResumeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import membership.MembershipCardModel
import repository.UserRepository

class MembershipCardRepositoryImpl(private val context: Context) : MembershipCardRepository {
    override suspend fun fetchMembershipCard(
        providerId: String,
        clubId: Int,
        uuIdSerial: String,
        posCode: String
    ): Result<MembershipCardModel?> {
        return try {
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<Any?> { continuation ->
                    val callback = ResumeCallback(continuation, 3)
                    val request = MembershipCardRequest(providerId, clubId, callback)
                    // A provider with no stored user still sends the request, just without the
                    // username, password or token.
                    UserRepository.getUserByProviderId(providerId)?.let { user ->
                        user.userName?.let { request.addParam("username", it) }
                        user.password?.let { request.addParam("password", it) }
                        // The token goes both as a header and as a body parameter.
                        user.token?.let { request.addHeader("token", it).addParam("token", it) }
                    }
                    request.send()
                } as MembershipCardModel?
            }
            Result.success(response)
        } catch (e: Throwable) {
            // Any throwable raised inside the try, such as a failed cast of the resumed value,
            // becomes a failed Result instead of propagating.
            Result.failure(e)
        }
    }

    /** fetchMembershipCard under its compiled name, as the decompiled FetchMembershipCardContinuation resumes it. */
    @JvmName("fetchMembershipCard_yxL6bBk")
    suspend fun fetchMembershipCardCompiled(providerId: String?, clubId: Int, uuIdSerial: String?, posCode: String?): Result<MembershipCardModel?> =
        fetchMembershipCard(providerId!!, clubId, uuIdSerial!!, posCode!!)
}
