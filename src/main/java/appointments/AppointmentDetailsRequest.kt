/*
 * Fetches one appointment service's details for a date range over GET and passes the parsed result
 * to the callback. getPath and addQueryParams shape the request, and the two handler overrides
 * deal with the response. The success handler unwraps an optional "data" envelope and maps the
 * body with Gson. It then replaces the result's schedule buttons with ones built from the raw
 * "allowedActions" array. parseAllowedActionsJson is shared with AppointmentTypeListRequest.
 */
package appointments

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.appointment.AppointmentDetailResponse
import app.appointment.AppointmentDetailResult
import app.appointment.AppointmentDetailResult.Companion.copyWithScheduleButtons
import com.albelix.mfClass.model.MFEventScheduleButtons
import org.json.JSONArray
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import app.config.AppConfig
import org.json.JSONObject
import request.ApiError

class AppointmentDetailsRequest(
    private val module: Module?,
    private val serviceId: String,
    private val startDate: String,
    private val endDate: String,
    callback: ApiCallback?,
) : ApiRequest(callback) {

    init {
        method = "GET"
        requestCode = "MFA1017"
    }

    override fun getPath() = "appointments/$serviceId/details"

    override fun addQueryParams() {
        addHeader("Content-Type", "application/json")
        // The moduleId header is only sent when a module with a non-null id was given, while
        // clubId always comes from the app-wide default club.
        module?.id?.let { addHeader("moduleId", it.toString()) }
        addHeader("clubId", AppConfig.getInstance().defaultClubId.toString())
        addQueryParam(startDate, "startDate")
        addQueryParam(endDate, "endDate")
    }

    /**
     * Defaults are filled in only when there is a callback to receive the error; with no callback
     * the error is dropped.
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
        // A missing body is reported as code 1005 with the generic unknown-error text, and nothing
        // is parsed.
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
            // Unwraps a {"data": {...}} envelope; if "data" is not an object, for example an
            // array, optJSONObject gives null and the outer object is kept.
            if (payload.has("data") && !payload.isNull("data")) {
                payload = payload.optJSONObject("data") ?: payload
            }
            val gson = com.google.gson.Gson()
            var parsed = gson.fromJson(
                payload.toString(),
                AppointmentDetailResponse::class.java
            )!!

            val detail = parsed.result
            // Buttons are only rebuilt when both the Gson result and the raw "result" object
            // exist; otherwise the Gson model is passed on as is. A missing allowedActions array
            // passes null to copyWithScheduleButtons.
            if (detail != null) {
                val resultJson = payload.optJSONObject("result")
                if (resultJson != null) {
                    val allowed = parseAllowedActionsJson(
                        resultJson.optJSONArray("allowedActions")
                    )
                    parsed = parsed.copy(
                        result = detail.copyWithScheduleButtons(allowed)
                    )
                }
            }

            callback?.onSuccess(this, parsed)
        } catch (e: Exception) {
            callback?.onError(this, ApiError().apply {
                setCode(1004)
                setDescription(e.message)
            })
        }
    }

    companion object {
        /**
         * Turns each object entry of "allowedActions" into a schedule button; entries that are not
         * objects are skipped. A null array gives null.
         */
        @JvmStatic
        fun parseAllowedActionsJson(actions: JSONArray?): List<MFEventScheduleButtons>? {
            if (actions == null) return null
            val buttons = ArrayList<MFEventScheduleButtons>()
            // Example: [{...}, "x", {...}] gives two buttons, and an empty array gives an empty
            // list, not null.
            for (i in 0 until actions.length()) {
                val action = actions.optJSONObject(i) ?: continue
                buttons.add(MFEventScheduleButtons(action))
            }
            return buttons
        }
    }
}
