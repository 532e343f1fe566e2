/*
 * Lists the bookable slots of one trial-offer service from a start date. serviceType and startDate
 * are sent as required parameters, and userId as a header. The success body is unwrapped from
 * "data" when that holds an object and parsed with Gson into a WelvaNorSlotsResponse for
 * onSuccess. A null body becomes error code 1005 and a parse failure code 1004, both sent through
 * onError. The request sends no club header.
 */
package app.raldelor

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.trial.WelvaNorSlotsResponse
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

class ServiceSlotsRequest(
    private val module: Module?,
    private val serviceId: String,
    private val serviceType: String,
    private val startDate: String,
    callback: ApiCallback?
) : ApiRequest(callback) {

    init {
        method = "GET"
        requestCode = "MFA1021"
    }

    override fun getPath(): String {
        // serviceId goes into the path as given, without encoding.
        return "trial-offers/services/$serviceId/slots"
    }

    override fun addHeaders() {
        addHeader("Content-Type", "application/json")
        // The header falls back to "unauthenticated" when no member id is available, so it is
        // always present.
        addHeader("userId", AppConfig.getInstance().mfUser?.memberId ?: "unauthenticated")
        module?.id?.let { addHeader("moduleId", it.toString()) }
        // When module is null, both moduleId and providerId are left out. Otherwise providerId is
        // also kept in the inherited field.
        module?.let {
            providerId = it.identityProviderId.toString()
            addHeader("providerId", providerId)
        }
        addRequiredParam(serviceType, "serviceType")
        // startDate is passed through exactly as the caller formatted it.
        addRequiredParam(startDate, "startDate")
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
            // Only a non-null "data" object is unwrapped. An array, a primitive or a missing
            // "data" leaves the whole response to be parsed.
            val dataJson = if (response.has("data") && !response.isNull("data")) {
                response.optJSONObject("data") ?: response
            } else {
                response
            }
            val gson = Gson()
            // Any Gson exception is caught below and reported as code 1004 with its message.
            val parsed = gson.fromJson(dataJson.toString(), WelvaNorSlotsResponse::class.java)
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
