/*
 * Fetches all badge configs for one user with a GET, then parses the JSON reply into an
 * Achievements object with Gson and passes it to the listener. The base ApiRequest uses getPath
 * and setupRequest to build the request and reports the outcome through the two handlers.
 */
package badge.request

import achievements.Achievements
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

class UserBadgeConfigRequest(val userId: String, val listener: ApiCallback?) : ApiRequest(
    listener
) {
    private val uid: String

    init {
        this.uid = userId
    }

    /**
     * For userId "42" this gives "user/42/badgeConfig", inserted without encoding.
     */
    override fun getPath(): String?
        = "user/" + uid + "/badgeConfig"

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

            // The ApiError itself goes to the listener; with no listener it is dropped.
            listener!!.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)

        var appKills: Achievements? = null
        try {
            val gson = Gson()
            appKills = gson.fromJson(response.toString(), Achievements::class.java)
        } catch (e: java.lang.Exception) {
            System.out.println(e.toString())
        }

        // If Gson threw, the exception is only printed and onSuccess still runs, with a null
        // Achievements.
        if (this.listener != null) {
            listener!!.onSuccess(this, appKills)
        }
    }
}
