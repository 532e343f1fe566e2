/*
 * Posts to updateUserConversationOnEdit and reports only the updatedSyncTime value from the reply.
 * Unlike the other conversation requests, it parses with JsonParser instead of mapping the reply
 * to a response class.
 */
package app.conversation

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import request.ApiError

class UpdateUserConversationOnEditRequest(
    val listener: ApiCallback?
) : ApiRequest(listener) {
    override fun getPath(): String {
        return "updateUserConversationOnEdit"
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

        // A null response becomes the text "null", which parses to a non-object value, so no
        // listener callback fires.
        val result: JsonElement = JsonParser.parseString(response.toString())

        // Only a JSON object response is reported to the listener
        if (result is JsonObject) {
            val resultString: String? = result.asJsonObject.run {
                // A missing updatedSyncTime key gives null, which is still passed to onSuccess.
                val id = get("updatedSyncTime")
                id?.asString
            }
            listener?.onSuccess(this, resultString)
        }
    }

    override fun configure() {

        method = "POST"
        addHeader("Content-Type", "application/json")
    }
}
