/*
 * Runs one achievement GET through the ApiRequest lifecycle. setupRequest sets the method and JSON
 * header, getPath builds the path, and the two handle methods route the outcome to the listener,
 * preferring its RequestListener form. The success path runs the base handler before parsing with
 * Gson.
 */
package achievementapi

import achievements.Achievements
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError
import requests.RequestListener

/**
 * Fetches one achievement of a user as a GET on "user/<userId>/achievement/<achievementId>"; the
 * listener receives the parsed [Achievements], or null when the body does not parse. A listener that
 * is also a RequestListener (BadgeViewModel's LogoutCallback) takes it in that form.
 */
class AchievementRequest(val userId: String, val achievementId: String, val listener: ApiCallback?) :
    ApiRequest(listener) {

    /**
     * For userId u1 and achievementId a2, the path is user/u1/achievement/a2.
     */
    override fun getPath(): String?
        = "user/" + userId + "/achievement/" + achievementId

    override fun setupRequest() {
        method = "GET"
        addHeader("Content-Type", "application/json")
    }

    override fun handleErrorResponse(error: ApiError) {
        val requestListener = listener as? RequestListener
        // A RequestListener is given null as its request argument. With a null listener, nothing
        // is called.
        if (requestListener != null) requestListener.onRequestError(null, error) else listener?.onError(this, error)
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        val achievements = try {
            // A null response becomes the text null, which Gson parses to a null result.
            Gson().fromJson(response.toString(), Achievements::class.java)
        } catch (e: Exception) {
            // A parse failure is printed and swallowed, and the listener still receives null.
            println(e.toString())
            null
        }
        val requestListener = listener as? RequestListener
        if (requestListener != null) requestListener.onRequestCompleted(null, achievements) else listener?.onSuccess(this, achievements)
    }
}
