/*
 * Sends a POST to getPaginatedConversationMessages and uses Gson to turn the JSON reply into a
 * messages pagination response for the listener. Errors go to the listener's onError and successes
 * go to onSuccess.
 */
package app.conversation

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.inbox.PCMessagesPaginationApiResponse as MessagesPaginationResponse
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

class PaginatedConversationMessagesRequest(
    val userId: String,
    val listener: ApiCallback?
) : ApiRequest(listener) {
    override fun getPath(): String {
        return "getPaginatedConversationMessages"
    }

    override fun handleErrorResponse(error: ApiError) {
        if (listener != null) {
            if (!error.hasError()) {
                error.getError()
            }
            if (!error.hasDescription()) {
                error.getDescription()
            }
            listener?.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)

        val gson = Gson()

        // Any parse failure yields null, and onSuccess is still called with that null. Before
        // parsing, Kotlin's nullable toString turns a null response into the text "null".
        val result: MessagesPaginationResponse? = try {
            val resultString = response.toString()
            gson.fromJson(resultString, MessagesPaginationResponse::class.java)
        } catch (ex: Exception) {
            ex.toString()
            null
        }

        listener?.onSuccess(this, result)
    }

    override fun configure() {

        method = "POST"
        addHeader("Content-Type", "application/json")
    }
}
