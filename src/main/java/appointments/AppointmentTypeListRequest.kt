/*
 * Fetches the appointment slots of one appointment type between two dates and passes them to the
 * callback. Headers identify the user, module and identity provider, and the dates go as query
 * parameters. The success path mirrors AppointmentDetailsRequest: it unwraps an optional "data"
 * envelope and maps the body with Gson. It then runs parseSlots to attach each slot's schedule
 * buttons, reusing AppointmentDetailsRequest.parseAllowedActionsJson. A missing body reports code
 * 1005 and a parse failure reports code 1004.
 */
package appointments

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.appointment.AppointmentSlotsResponse
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import app.config.AppConfig
import org.json.JSONObject
import request.ApiError

class AppointmentTypeListRequest(
    private val module: Module?,
    private val appointmentTypeId: String,
    private val startDate: String,
    private val endDate: String,
    callback: ApiCallback?
) : ApiRequest(callback) {

    init {
        method = "GET"
        requestCode = "MFA1015"
    }

    override fun getPath() = "appointments/list/$appointmentTypeId"

    override fun addQueryParams() {

        addHeader("Content-Type", "application/json")
        // With no signed-in member the userId header carries the literal "unauthenticated" rather
        // than being left out.
        val userId = AppConfig.getInstance().mfUser?.memberId ?: "unauthenticated"
        addHeader("userId", userId)
        module?.id?.let { addHeader("moduleId", it.toString()) }
        // Besides sending the header, this stores the module's identity provider id in the
        // inherited providerId field; without a module neither happens.
        module?.let {
            providerId = it.identityProviderId.toString()
            addHeader("providerId", providerId)
        }

        addQueryParam(startDate, "startDate")
        addQueryParam(endDate, "endDate")

    }

    /**
     * Same defaulting as the details request: a missing error or description is filled in, but
     * only if a callback exists.
     */
    override fun handleErrorResponse(error: ApiError) {
        callback?.let {
            if (!error.hasError()) {
                error.setDefaultError()
            }
            if (!error.hasDescription()) {
                error.setDefaultDescription()
            }
            it.onError(this, error)
        }
    }

    override fun handleSuccessResponse(jsonObject: JSONObject?) {
        super.handleSuccessResponse(jsonObject)

        if (jsonObject == null) {
            callback?.onError(this, ApiError().apply {
                setCode(1005)
                setDescription(
                    App.getAppContext().getString(R.string.default_unknown_error_message)
                )
            })
            return
        }
        try {
            var payload = jsonObject
            if (payload.has("data") && !payload.isNull("data")) {
                payload = payload.optJSONObject("data") ?: payload
            }
            val gson = com.google.gson.Gson()
            val rawModel = gson.fromJson(
                payload.toString(),
                AppointmentSlotsResponse::class.java
            )!!

            // parseSlots reads the raw payload as well as the Gson model, so it must get the same
            // unwrapped object that Gson parsed.
            val model = parseSlots(payload, rawModel)
            callback?.onSuccess(this, model)
        } catch (e: Exception) {
            callback?.onError(this, ApiError().apply {
                setCode(1004)
                setDescription(e.message)
            })
        }
    }

    companion object {
        /**
         * Gson leaves scheduleButtons empty, so each slot's buttons are rebuilt from the
         * "allowedActions" of the matching entry in the raw "result" array.
         */
        @JvmStatic
        fun parseSlots(payload: JSONObject, rawModel: AppointmentSlotsResponse): AppointmentSlotsResponse {
            // If either the Gson list or the raw JSON array is absent, the model is returned
            // untouched.
            val slots = rawModel.result ?: return rawModel
            val resultJson = payload.optJSONArray("result") ?: return rawModel
            // Slots are matched to raw entries by position, so slot 2 takes allowedActions from
            // result[2]. If the array is shorter, or the entry has no allowedActions,
            // parseAllowedActionsJson gives null and the slot keeps its own buttons. An empty
            // array still replaces them with an empty list.
            val merged = slots.mapIndexed { index, slot ->
                val allowed = AppointmentDetailsRequest.parseAllowedActionsJson(
                    resultJson.optJSONObject(index)?.optJSONArray("allowedActions")
                )
                if (allowed == null) slot else slot.copy(scheduleButtons = allowed)
            }
            return rawModel.copy(result = merged)
        }
    }
}
