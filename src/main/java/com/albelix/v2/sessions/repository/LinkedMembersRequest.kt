/*
 * Builds the POST for a user's linked members and turns its reply into either a filled members
 * list or an error for the callback. getPath and prepareRequest shape the call.
 * handleSuccessResponse parses the reply and, when parsing fails, hands over to
 * handleErrorResponse with code 1004. For one reply this class therefore calls onSuccess or
 * onError, never both. The two lookup methods supply title and description text only for errors
 * that arrive without them.
 */
package com.albelix.v2.sessions.repository

import app.auth2.ApiCallback
import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App
import com.albelix.v2.sessions.model.MFLinkedMemberItem
import app.network.AbstractApiRequest
import org.json.JSONException
import org.json.JSONObject
import request.ApiError

/**
 * Fetches the linked members of the current user.
 *
 * POSTs to `user/{userId}/linkedMembers` and parses `response.data[]` into
 * [MFLinkedMemberItem] entries, collected in [members].
 */
class LinkedMembersRequest(callback: ApiCallback?) : AbstractApiRequest(callback) {

    /**
     * Must be set before the path is built; a null userId is concatenated as the text "null".
     */
    var userId: String? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val members: ArrayList<MFLinkedMemberItem> = ArrayList()

    override fun getPath(): String {
        return "user/" + userId + "/linkedMembers"
    }

    override fun prepareRequest() {
        // The body is read before super.prepareRequest() runs. If it holds a "data" entry, that
        // entry's JSON text is passed to putString with the key "data".
        val params = body
        super.prepareRequest()
        httpMethod = "POST"

        try {
            if (params.has("data")) {
                putString(params.get("data").toString(), "data")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun handleErrorResponse(error: ApiError) {
        super.handleErrorResponse(error)

        if (callback != null) {
            // Only blank fields are filled, so a title or description sent by the server is kept.
            if (!error.hasError()) {
                error.error = getErrorTitleFor(error.code)
            }
            if (!error.hasDescription()) {
                error.description = getErrorMessageFor(error.code)
            }
            callback!!.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)

        try {
            // A null response and a missing "data" array both end in the JSONException branch,
            // since getJSONArray throws when the key is absent.
            val array = response?.getJSONArray("data") ?: throw JSONException("Missing data")

            for (i in 0 ..< array.length()) {
                val obj = array.getJSONObject(i)
                val item = MFLinkedMemberItem(obj)
                members.add(item)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // Code 1004 selects the unknown-error title and description. The return stops
            // onSuccess from also being called, though items parsed before the failure stay in
            // members.
            error.code = 1004

            handleErrorResponse(error)
            return
        }

        if (callback != null) {
            callback!!.onSuccess(this, this)
        }
    }

    /**
     * Builds the user-facing error title for a given API error code.
     *
     * Known codes map to user-friendly titles, everything else collapses to a
     * generic "unknown error" title.
     */
    override fun getErrorTitleFor(errorCode: Int): String {
        val app = App.instance
        return when (errorCode) {
            1002 -> app.getString(R.string.default_no_networks_error_title)
            1004 -> app.getString(R.string.bl_api_unknown_error_title)
            1007 -> app.getString(R.string.bl_unauthorised_request_title)
            else -> app.getString(R.string.bl_api_unknown_error_title)
        }
    }

    /**
     * Matches getErrorTitleFor code for code: 1002 gives the no-network message, 1007 the
     * unauthorised one, and 1004 and every other code the unknown-error description.
     */
    override fun getErrorMessageFor(errorCode: Int): String {
        val app = App.instance
        return when (errorCode) {
            1002 -> app.getString(R.string.default_no_networks_error_message)
            1004 -> app.getString(R.string.bl_api_unknown_error_description)
            1007 -> app.getString(R.string.bl_unauthorised_request_description)
            else -> app.getString(R.string.bl_api_unknown_error_description)
        }
    }
}
