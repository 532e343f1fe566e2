/*
 * Fetches the details of one trial-offer slot, sending serviceType as a required parameter. The
 * reply reaches the callback as a WelvaNorDetailResponse. On success the body is unwrapped from
 * "data" when that holds an object and parsed with Gson. Then the same JSON is handed to the
 * shared ServiceSlotButtonEnricher, which rebuilds the schedule buttons. A null body gives error
 * code 1005, and any exception during parsing or enrichment gives code 1004 with the exception
 * message.
 */
package app.raldelor

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.trial.WelvaNorDetailResponse
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

class ServiceSlotDetailsRequest(
    private val module: Module?,
    private val encodedSlotId: String,
    private val serviceType: String,
    callback: ApiCallback?
) : ApiRequest(callback) {

    companion object {
        /**
         * The enricher holds no fields, so one instance in the companion is shared by every
         * request.
         */
        private val enricher = ServiceSlotButtonEnricher()
    }

    init {
        method = "GET"
        // This shares request code MFA1022 with WelvaNorConfigRequest.
        requestCode = "MFA1022"
    }

    override fun getPath(): String {
        // The slot id is put into the path exactly as given; nothing here encodes it.
        return "trial-offers/services/slots/$encodedSlotId/details"
    }

    override fun addHeaders() {
        addHeader("Content-Type", "application/json")
        addHeader("clubid", AppConfig.getInstance().defaultClubId.toString())
        module?.id?.let { addHeader("moduleId", it.toString()) }
        module?.let {
            providerId = it.identityProviderId.toString()
            addHeader("providerId", providerId)
        }
        // addRequiredParam takes the value first and the parameter name second.
        addRequiredParam(serviceType, "serviceType")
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
            // The response is unwrapped only when "data" is a non-null object.
            // {"data":{"result":{}}} uses the inner object, while {"data":[...]} or a response
            // without "data" falls back to the whole body.
            val dataJson = if (response.has("data") && !response.isNull("data")) {
                response.optJSONObject("data") ?: response
            } else {
                response
            }
            val gson = Gson()
            val parsed = gson.fromJson(dataJson.toString(), WelvaNorDetailResponse::class.java)
            // The enricher gets the same object that Gson parsed, so it finds
            // "result.allowedActions" at the level that matches parsed.result.
            val enriched = enricher.enrichDetailWithScheduleButtons(dataJson, parsed)
            if (this.callback != null) {
                this.callback.onSuccess(this, enriched)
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
