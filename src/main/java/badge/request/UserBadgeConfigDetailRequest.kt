/*
 * Fetches one badge config for one user with a GET to a user-and-badge path, then parses the JSON
 * reply into a BadgeConfig with Gson and hands it to the listener. The base ApiRequest calls
 * getPath and setupRequest to build the request, then one of the two handlers to report the
 * result.
 */
package badge.request

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import achievements.BadgeConfig
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

class UserBadgeConfigDetailRequest(val userId: String, val badgeConfigId: String, val listener: ApiCallback?) :
    ApiRequest(listener) {
    private val uid: String
    private val badgeId: String

    init {
        this.uid = userId
        this.badgeId = badgeConfigId
    }

    /**
     * Ids are joined as given, without encoding, so userId "42" and badgeConfigId "7" give
     * "user/42/badgeConfig/7".
     */
    override fun getPath(): String?
        = "user/" + uid + "/badgeConfig/" + badgeId

    override fun setupRequest() {
        method = "GET"
        addHeader("Content-Type", "application/json")
    }

    override fun handleErrorResponse(error: ApiError) {
        if (this.listener != null) {
            var code = 0
            if (!error.hasCode()) {
                code = error.getCode()
            }

            var message = ""
            if (!error.hasError()) {
                message = error.getError()
            }

            // The ApiError itself goes to the listener; with no listener the error is dropped.
            listener!!.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        // Base handling runs before parsing.
        super.handleSuccessResponse(response)

        var appKills: BadgeConfig? = null
        try {
            val gson = Gson()
            appKills = gson.fromJson(response.toString(), BadgeConfig::class.java)
        } catch (e: java.lang.Exception) {
            System.out.println(e.toString())
        }

        // A parse failure is only printed, so the listener then gets onSuccess with a null
        // BadgeConfig.
        if (this.listener != null) {
            listener!!.onSuccess(this, appKills)
        }
    }
}
