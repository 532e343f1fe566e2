/*
 * Sets the method and category at construction and builds the path from userId. On success it
 * parses the JSON body into a ChallengeResponse with Gson before calling back.
 */
package challengeapi

import app.auth2.ApiCallback
import app.auth2.ApiCategory
import app.auth2.ApiRequest
import app.challenge.ChallengeResponse
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Fetches the user's challenges (GET, fitness category). A body that does not map to a
 * ChallengeResponse is passed on as null.
 */
class FetchChallengesRequest(
    val userId: String,
    onResponse: ApiCallback,
) : ApiRequest(onResponse) {

    init {
        method = "GET"
        category = ApiCategory.FITNESS
    }

    override fun getPath(): String = "user/$userId/challenges"

    override fun configureRequest() {
        addHeader("Content-Type", "application/json")
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        // Base handling runs before parsing.
        super.handleSuccessResponse(response)
        val parsed = try {
            // Calling toString on a null response yields "null", which Gson parses to null instead
            // of throwing.
            Gson().fromJson(response.toString(), ChallengeResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without a callback the parsed result is dropped.
        callback?.onSuccess(this, parsed)
    }
}
