/*
 * Saves the profile locally with LoginRepository.saveUser, then suspends while an AccountRequest
 * sends it, and the callback r_2 completes the continuation. The request carries the current
 * account's member and account IDs when they are known, plus an external identity object and a
 * profile object.
 */
package com.albelix.v2.login.repository

import accounts.AccountRequest
import android.support.v4.media.session.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import profile.ProfileDetail
import repository.UserRepository
import org.json.JSONException
import org.json.JSONObject

suspend fun LoginRepository.updateProfile(profileDetail: ProfileDetail) {
    LoginRepository.saveUser(this, profileDetail)
    suspendCancellableCoroutine<Any?> { continuation ->
        val accountRequest = AccountRequest("", r_2(this, profileDetail, continuation, 20))
        val mfUser = UserRepository.getMFUserForCurrentAccount()
        if (mfUser != null) {
            mfUser.memberId?.let { accountRequest.addParam("id", it) }
        }
        if (mfUser != null) {
            mfUser.accountId?.let { accountRequest.addParam("accountId", it) }
        }
        try {
            val identityObject = JSONObject()
            identityObject.put("id", profileDetail.id.toString())
            // providerId is added only when the module exists and its ID is non-empty, because
            // ifEmpty turns an empty string into null and the key is then skipped.
            LoginRepository.getModule(this)?.providerIdAsString?.ifEmpty { null }?.let { identityObject.put("providerId", it) }
            identityObject.put("type", 1)
            identityObject.put("providerType", "MAGICLINEV2")
            accountRequest.addParam("externalIdentity", identityObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            val data = JSONObject()
            // Null fields are sent as empty strings instead of being left out, so the profile
            // object has all five keys even when fields are missing.
            data.put("firstName", profileDetail.firstName ?: "")
            data.put("username", profileDetail.email ?: "")
            data.put("lastName", profileDetail.lastName ?: "")
            data.put("studioId", profileDetail.studioId?.toString() ?: "")
            data.put("id", profileDetail.id?.toString() ?: "")
            accountRequest.addParam("profile", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        accountRequest.send()
    }
}
