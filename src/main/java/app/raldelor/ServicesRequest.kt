/*
 * Lists trial-offer services, optionally filtered by name, and parses the reply into a
 * WelvaNorServicesResponse for the callback. It sends only Content-Type and the module and
 * provider headers, with no club or user id. The reply follows the same flow as the other
 * trial-offer requests: unwrap "data" when it is an object, then parse with Gson. A null body is
 * reported as error 1005 and a parse failure as error 1004.
 */
package app.raldelor

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.trial.WelvaNorServicesResponse
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

class ServicesRequest(
    private val module: Module?,
    private val serviceName: String?,
    callback: ApiCallback?
) : ApiRequest(callback) {
    init {
        method = "GET"
        requestCode = "MFA1020"
    }

    override fun getPath(): String {
        return "trial-offers/services"
    }

    override fun addHeaders() {
        addHeader("Content-Type", "application/json")
        module?.id?.let { addHeader("moduleId", it.toString()) }
        module?.let {
            providerId = it.identityProviderId.toString()
            addHeader("providerId", providerId)
        }
        // The name is trimmed before it is sent. A null, empty or all-space name adds no filter,
        // and "  Yoga " is sent as "Yoga".
        serviceName?.trim()?.takeIf { it.isNotEmpty() }?.let {
            addRequiredParam(it, "serviceName")
        }
    }

    override fun handleErrorResponse(error: ApiError) {
        // When there is no callback, the error is dropped.
        if (this.callback == null) return
        if (!error.hasError()) error.error
        if (!error.hasDescription()) error.description
        this.callback.onError(this, error)
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        if (response == null) {
            if (this.callback != null) {
                val error = ApiError()
                error.code = 1005
                error.description = App.getAppContext().getString(R.string.default_unknown_error_message)
                this.callback.onError(this, error)
            }
            return
        }
        try {
            // A non-null "data" object is used in place of the response. Any other shape of "data"
            // leaves the full response to be parsed.
            val dataJson = if (response.has("data") && !response.isNull("data")) {
                response.optJSONObject("data") ?: response
            } else {
                response
            }
            val gson = Gson()
            // Parse errors are caught below and turned into code 1004.
            val parsed = gson.fromJson(dataJson.toString(), WelvaNorServicesResponse::class.java)
            if (this.callback != null) {
                this.callback.onSuccess(this, parsed)
            }
        } catch (e: Exception) {
            if (this.callback != null) {
                val error = ApiError()
                error.code = 1004
                error.description = e.message
                this.callback.onError(this, error)
            }
        }
    }
}
