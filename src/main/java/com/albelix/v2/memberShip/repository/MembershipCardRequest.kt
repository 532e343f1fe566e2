/*
 * Describes a POST to partner/profile that carries the provider id and club id, and turns the JSON
 * reply into a MembershipCardModel. Overrides of the ApiRequest hooks supply the path, headers and
 * parameters. The two handlers report the outcome to the optional callback, and the success path
 * also keeps the parsed card in membershipCard.
 */
package com.albelix.v2.memberShip.repository

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.Gson
import membership.MembershipCardModel
import org.json.JSONObject
import request.ApiError

class MembershipCardRequest(providerId: String, val clubId: Int, callback: ApiCallback?) :
    ApiRequest(callback) {
    /**
     * Holds the last parsed card, or null after an empty or unparseable reply.
     */
    var membershipCard: MembershipCardModel? = null

    init {
        this.providerId = providerId
        tag = "MFA1007"
        method = "POST"
    }


    override fun getPath(): String {
        return "partner/profile"
    }

    override fun setupRequestFields() {
        // Both ids go as parameters with a JSON content type, and any credentials are added by the
        // caller before send.
        addHeader("Content-Type", "application/json").addParam("providerId", providerId)
            .addParam("clubId", clubId.toString())
    }

    override fun handleErrorResponse(error: ApiError) {
        if (callback != null) {
            // The error fields are read here but their values are not used
            if (!error.hasError()) {
                error.getError()
            }
            if (!error.hasDescription()) {
                error.getDescription()
            }
            // The error is forwarded unchanged, and with no callback it is dropped.
            callback.onError(this, error)
        }
    }

    /**
     * A null response reaches the callback as a null card, so a caller waiting on it resumes.
     */
    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        // An empty reply is reported as a null card, so a caller waiting on the callback is still
        // resumed rather than left hanging.
        if (response == null) {
            this.membershipCard = null
            if (callback != null) {
                callback.onResponse(this, null)
            }
        } else {
            var membershipCard: MembershipCardModel? = null
            val so = response.toString()
            if (so == null) {
            } else {
                try {
                    val gson = Gson()
                    // Gson maps the reply's fields onto the model by name, and a reply it cannot
                    // map throws and is reported as a null card, the same as an empty reply.
                    membershipCard = gson.fromJson(so, MembershipCardModel::class.java)
                } catch (e: Exception) {
                    val xx = e.toString()
                    membershipCard = null
                }
                // The field is set before the callback fires, so the callback can already read the
                // card from the request it is handed.
                this.membershipCard = membershipCard
                if (callback != null) {
                    callback.onResponse(this,membershipCard )
                }

            }

        }
    }
}
