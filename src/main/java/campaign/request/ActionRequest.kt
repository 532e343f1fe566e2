/*
 * Sends a POST to the custom action button endpoint with a JSON content type and passes the raw
 * reply through. The listener gets the ApiError on failure and the unparsed JSONObject on success.
 */
package campaign.request

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import org.json.JSONObject
import request.ApiError

class ActionRequest(listener: ApiCallback?) : ApiRequest(
    listener
) {
    override fun getPath(): String?
        = "campaign/customActionButton"

    override fun setupRequest() {
        method = "POST"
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

            // With no listener, the error goes nowhere.
            listener!!.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)

        if (listener != null) {
            // Unlike the badge requests, the reply is not parsed and may be null.
            listener!!.onSuccess(this, response)
        }
    }
}
