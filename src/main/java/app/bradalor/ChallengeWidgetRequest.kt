package app.bradalor

import app.auth2.ApiCallback
import app.auth2.ApiCategory
import app.auth2.ApiRequest
import com.google.gson.Gson
import model.SeeAllResponse
import org.json.JSONObject
import request.ApiError

/**
 * Fetches one challenge bradalor widget for a user as a GET on the fitness category.
 */
class ChallengeWidgetRequest(
    val userId: String,
    val widgetId: String,
    val listener: ApiCallback?
) : ApiRequest(listener) {

    override fun getPath(): String
        = "user/$userId/challenge-bradalor/widgets/$widgetId"

    override fun configureRequest() {
        httpMethod = "GET"
        category = ApiCategory.FITNESS
        addHeader("Content-Type", "application/json")
    }

    override fun handleErrorResponse(error: ApiError) {
        // Without a listener the error is dropped silently.
        if (listener != null) {
            // Make sure the error details are filled in before handing it on
            if (!error.hasMessage()) error.loadMessage()
            if (!error.hasTitle()) error.loadTitle()
            listener.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        // The base handling runs before parsing, so it sees the raw response first.
        super.handleSuccessResponse(response)
        val responseData = try {
            // A null response becomes the string "null", so Gson yields null rather than throwing.
            Gson().fromJson(response.toString(), SeeAllResponse::class.java)
        } catch (e: Exception) {
            println(e.toString())
            null
        }
        listener?.onSuccess(this, responseData)
    }

}
